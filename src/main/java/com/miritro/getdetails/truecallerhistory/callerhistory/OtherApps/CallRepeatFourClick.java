/*
 * Handles a click on the four-times option of the call-repeat sheet: sets the activity's shared
 * repeatTimes to 4 and leaves only that button checked.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps;

import android.view.View;
import android.widget.RadioButton;

public final class CallRepeatFourClick implements View.OnClickListener {
    public final CallRepeatClick click;

    public final RadioButton oneButton;
    public final RadioButton twoButton;
    public final RadioButton threeButton;
    public final RadioButton fourButton;
    public final RadioButton continueButton;

    /**
     * The fifth argument is the four button and the fourth is continue; CallRepeatClick passes
     * them in that order.
     */
    public CallRepeatFourClick(CallRepeatClick callRepeatClick, RadioButton oneButton, RadioButton twoButton, RadioButton threeButton, RadioButton continueButton, RadioButton fourButton) {
        this.click = callRepeatClick;
        this.oneButton = oneButton;
        this.twoButton = twoButton;
        this.threeButton = threeButton;
        this.continueButton = continueButton;
        this.fourButton = fourButton;
    }

    @Override
    public final void onClick(View v) {
        // Only the field changes here; the stored value is updated by CallRepeatSaveClick, and
        // cancelling leaves the preference as it was.
        this.click.activity.repeatTimes = 4;
        this.oneButton.setChecked(false);
        this.twoButton.setChecked(false);
        this.threeButton.setChecked(false);
        this.continueButton.setChecked(false);
        this.fourButton.setChecked(true);
    }
}
