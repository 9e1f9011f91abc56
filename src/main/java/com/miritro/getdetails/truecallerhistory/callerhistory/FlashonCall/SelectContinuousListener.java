package com.miritro.getdetails.truecallerhistory.callerhistory.FlashonCall;

import android.view.View;
import android.widget.RadioButton;

/**
 * Click handler for the continuous option. Every button is set explicitly, so exactly one stays
 * checked.
 */
public final class SelectContinuousListener implements View.OnClickListener {
    public final FrequencyDialogListener frequencyListener;
    public final RadioButton buttonOne;
    public final RadioButton buttonTwo;
    public final RadioButton buttonThree;
    public final RadioButton buttonFour;
    public final RadioButton buttonContinuous;

    @Override
    public final void onClick(View view) {
        // -1 is the continuous marker that onCreate and SaveClickListener read back. This changes
        // only the pending count until save.
        this.frequencyListener.activity.repeatCount = -1;
        this.buttonOne.setChecked(false);
        this.buttonTwo.setChecked(false);
        this.buttonThree.setChecked(false);
        this.buttonFour.setChecked(false);
        this.buttonContinuous.setChecked(true);
    }

    public SelectContinuousListener(FrequencyDialogListener listener, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5) {
        this.frequencyListener = listener;
        this.buttonOne = radioButton;
        this.buttonTwo = radioButton2;
        this.buttonThree = radioButton3;
        this.buttonFour = radioButton4;
        this.buttonContinuous = radioButton5;
    }
}
