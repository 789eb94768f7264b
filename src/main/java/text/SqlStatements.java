/*
 * Mutates the builder passed in, so the caller's builder also holds the appended text afterwards.
 */
package text;

/** Appends the last arguments to the builder and returns the whole text. */
public final class SqlStatements {

    public static String finish(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
