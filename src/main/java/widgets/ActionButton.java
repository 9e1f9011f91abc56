package widgets;

import android.content.Context;

/**
 * Label under a call-screen control.
 */
public final class ActionButton extends CallInfoText {
    public ActionButton(Context context) {
        super(context);
    }
}
