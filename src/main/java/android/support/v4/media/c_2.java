package android.support.v4.media;

/** String-builder helpers left by the shrinker; each appends its arguments in order. */
public final class c_2 {

    public static StringBuilder e(String first) {
        return new StringBuilder(first);
    }

    public static void f(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }
}
