/*
 * Handles a click on the one-time option of the message-repeat sheet: sets the shared repeatTimes
 * to 1, checks this button and unchecks the other two.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps;

import android.view.View;
import android.widget.RadioButton;

public final class MsgRepeatOneClick implements View.OnClickListener {
    public final MsgRepeatClick click;
    public final RadioButton oneButton;
    public final RadioButton threeButton;
    public final RadioButton twoButton;

    public MsgRepeatOneClick(MsgRepeatClick msgRepeatClick, RadioButton oneButton, RadioButton twoButton, RadioButton threeButton) {
        this.click = msgRepeatClick;
        this.oneButton = oneButton;
        this.twoButton = twoButton;
        this.threeButton = threeButton;
    }

    @Override
    public final void onClick(View v) {
        // Save shows 1 with the singular time string; nothing is stored until then.
        this.click.activity.repeatTimes = 1;
        this.oneButton.setChecked(true);
        this.twoButton.setChecked(false);
        this.threeButton.setChecked(false);
    }
}
