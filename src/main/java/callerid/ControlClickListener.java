package callerid;

/**
 * Notified with the id of the in-call control that was tapped; the id is also the control's code.
 */
public interface ControlClickListener {
    void onControlClicked(int controlId);
}
