package lib.caller.app.history.core.listeners;

import com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity.Purchase_Screen;

/** Starts the purchase of the chosen package once the purchase screen has been shown a while. */
public final class ScreenDelayRunnable implements Runnable {
    public final Purchase_Screen screen;

    public ScreenDelayRunnable(Purchase_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (!screen.isFinishing()) {
            screen.billingHelper.purchase();
        }
    }
}
