/*
 * Sends the string "erase" to the DialPad's current input listener whenever its view is clicked.
 */
package app.dialer.ui;

import android.view.View;

public final class EraseClickListener implements View.OnClickListener {
    public final DialPad dialPad;

    public EraseClickListener(DialPad dialPad) {
        this.dialPad = dialPad;
    }

    @Override
    public final void onClick(View v) {
        this.dialPad.inputListener.onKeyPressed("erase");
    }
}
