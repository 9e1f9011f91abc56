/*
 * Handles a click on the three-times option of the message-repeat sheet: repeatTimes becomes 3 and
 * only the third button stays checked.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps;

import android.view.View;
import android.widget.RadioButton;

public final class MsgRepeatThreeClick implements View.OnClickListener {
    public final MsgRepeatClick click;
    public final RadioButton oneButton;
    public final RadioButton threeButton;
    public final RadioButton twoButton;

    public MsgRepeatThreeClick(MsgRepeatClick msgRepeatClick, RadioButton oneButton, RadioButton twoButton, RadioButton threeButton) {
        this.click = msgRepeatClick;
        this.oneButton = oneButton;
        this.twoButton = twoButton;
        this.threeButton = threeButton;
    }

    @Override
    public final void onClick(View v) {
        // Stored only when save is pressed; 3 is the highest count this sheet offers.
        this.click.activity.repeatTimes = 3;
        this.oneButton.setChecked(false);
        this.twoButton.setChecked(false);
        this.threeButton.setChecked(true);
    }
}
