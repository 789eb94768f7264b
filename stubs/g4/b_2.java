// Stand-in for the Google Mobile Ads SDK: the initialisation status, by adapter class name.
package g4;

import java.util.Map;

public interface b_2 {
    Map<String, a_2> b();
}
