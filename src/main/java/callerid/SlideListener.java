package callerid;

/**
 * Callback for the two outcomes of the answer slider: confirm (answer) or cancel (decline).
 */
public interface SlideListener {
    void onConfirm();

    void onCancel();
}
