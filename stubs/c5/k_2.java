// Stand-in for Google Play services' Objects helper.
package c5;

import java.util.Objects;

public final class k_2 {
    /** Whether both are null or equal. */
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
