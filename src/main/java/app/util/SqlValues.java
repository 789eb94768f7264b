/*
 * Ints are appended as decimal digits, e.g. 3, a comma, 4 and a bracket give 3,4); null strings
 * are appended as the text null.
 */
package app.util;

/** Appends its arguments to the builder in order. */
public final class SqlValues {

    public static void append(StringBuilder sb, int a, String b, int c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    public static void append(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }
}
