/*
 * Handles a click on the continue option of the call-repeat sheet by recording -1 in the
 * activity's shared repeatTimes and leaving only the continue button checked.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps;

import android.view.View;
import android.widget.RadioButton;

public final class CallRepeatContinueClick implements View.OnClickListener {
    public final CallRepeatClick click;

    public final RadioButton oneButton;
    public final RadioButton twoButton;
    public final RadioButton threeButton;
    public final RadioButton fourButton;
    public final RadioButton continueButton;

    /**
     * Takes continue before four, in the order CallRepeatClick passes them; swapping them at the
     * call site would make this click check the four button instead.
     */
    public CallRepeatContinueClick(CallRepeatClick callRepeatClick, RadioButton oneButton, RadioButton twoButton, RadioButton threeButton, RadioButton continueButton, RadioButton fourButton) {
        this.click = callRepeatClick;
        this.oneButton = oneButton;
        this.twoButton = twoButton;
        this.threeButton = threeButton;
        this.continueButton = continueButton;
        this.fourButton = fourButton;
    }

    @Override
    public final void onClick(View v) {
        // -1 is the value CallRepeatSaveClick turns into the continously label instead of a count;
        // nothing is stored until save is pressed.
        this.click.activity.repeatTimes = -1;
        this.oneButton.setChecked(false);
        this.twoButton.setChecked(false);
        this.threeButton.setChecked(false);
        this.continueButton.setChecked(true);
        this.fourButton.setChecked(false);
    }
}
