package callerid;

/**
 * Callback for the two outcomes of a dialog: confirm or cancel.
 */
public interface DialogListener {
    void onConfirm();

    void onCancel();
}
