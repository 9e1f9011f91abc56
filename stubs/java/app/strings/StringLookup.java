package app.strings;

/**
 * Stand-in for the app's hidden-string table: it decodes nothing and gives the key's number as
 * text, so equal keys give equal strings.
 */
public final class StringLookup {
    public static String get(long key) {
        return String.valueOf(key);
    }
}
