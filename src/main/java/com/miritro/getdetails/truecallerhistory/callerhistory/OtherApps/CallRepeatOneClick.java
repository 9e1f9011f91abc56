/*
 * Handles a click on the one-time option of the call-repeat sheet: sets the shared repeatTimes to
 * 1 and unchecks the other four buttons.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps;

import android.view.View;
import android.widget.RadioButton;

public final class CallRepeatOneClick implements View.OnClickListener {
    public final CallRepeatClick click;
    public final RadioButton oneButton;
    public final RadioButton twoButton;
    public final RadioButton threeButton;
    public final RadioButton fourButton;
    public final RadioButton continueButton;

    /**
     * Same parameter order as the other option listeners: one, two, three, continue, four.
     */
    public CallRepeatOneClick(CallRepeatClick callRepeatClick, RadioButton oneButton, RadioButton twoButton, RadioButton threeButton, RadioButton continueButton, RadioButton fourButton) {
        this.click = callRepeatClick;
        this.oneButton = oneButton;
        this.twoButton = twoButton;
        this.threeButton = threeButton;
        this.continueButton = continueButton;
        this.fourButton = fourButton;
    }

    @Override
    public final void onClick(View v) {
        // 1 is also the default the sheet and the screen use when no value is stored, and save
        // labels it with the singular time string.
        this.click.activity.repeatTimes = 1;
        this.oneButton.setChecked(true);
        this.twoButton.setChecked(false);
        this.threeButton.setChecked(false);
        this.continueButton.setChecked(false);
        this.fourButton.setChecked(false);
    }
}
