package codec;

/**
 * Stand-in for the app's hidden-string table: it decodes nothing and gives the key's number as
 * text, so equal keys give equal strings.
 */
public final class StringCodec {
    public static String decode(long key) {
        return String.valueOf(key);
    }
}
