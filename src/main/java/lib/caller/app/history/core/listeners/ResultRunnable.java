/*
 * Does one closing step for the purchase screen: it dismisses the loadingDialog and then finishes
 * the screen.
 */
package lib.caller.app.history.core.listeners;

import com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity.Purchase_Screen;

/** Closes the purchase screen once the store has answered. */
public final class ResultRunnable implements Runnable {
    public final Purchase_Screen screen;

    public ResultRunnable(Purchase_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // The dialog is dismissed before finish, so it is not left attached to a closing window.
        screen.loadingDialog.dismiss();
        screen.finish();
    }
}
