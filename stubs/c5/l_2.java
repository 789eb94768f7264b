// Stand-in for Google Play services' Preconditions.
package c5;

public final class l_2 {
    /** Returns the reference, which must not be null. */
    public static <T> T h(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
