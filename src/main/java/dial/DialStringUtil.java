package dial;

/**
 * The digits dialed on the in-call keypad.
 */
public final class DialStringUtil {
    /** The shown digits with the pressed key added at the end. */
    public static String append(String shown, String key) {
        return shown + key;
    }
}
