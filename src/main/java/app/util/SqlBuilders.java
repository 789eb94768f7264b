/*
 * E.g. concat of a, b, c, d, e gives abcde; a null first argument throws, and later nulls appear
 * as the text null.
 */
package app.util;

/** Starts a string builder with its arguments appended in order. */
public final class SqlBuilders {

    public static StringBuilder concat(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
