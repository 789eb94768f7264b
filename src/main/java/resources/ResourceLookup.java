/*
 * Plain concatenation, so a negative index keeps its minus sign, as in "emoji-1".
 */
package resources;

/** Names a numbered resource: the prefix followed by the index, e.g. "emoji3". */
public final class ResourceLookup {

    public static String lookup(String prefix, int index) {
        return prefix + index;
    }
}
