package callerid;

/**
 * Notified with the key pressed on the in-call keypad.
 */
public interface KeypadListener {
    void onKeyPressed(String key);
}
