package callerid;

/**
 * Notified with the name that was selected.
 */
public interface NameListener {
    void onNameSelected(String name);
}
