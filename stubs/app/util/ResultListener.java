// Stand-in for the ads SDK's message handler: told of each message on a path with its parameters.
package app.util;

import java.util.Map;

public interface ResultListener {
    void onResult(Object context, Map params);
}
