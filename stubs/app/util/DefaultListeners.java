// Stand-in for the ads SDK's shared message listeners; "result" keeps the last result it was given.
package app.util;

import java.util.Map;

public final class DefaultListeners {
    public static Map lastResult;

    public static final ResultListener result = (context, params) -> lastResult = params;
}
