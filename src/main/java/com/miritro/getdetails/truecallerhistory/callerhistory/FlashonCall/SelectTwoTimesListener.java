/*
 * Click handler for the twice option of the frequency dialog: the activity's repeatCount becomes 2
 * and buttonTwo becomes the only checked button.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.FlashonCall;

import android.view.View;
import android.widget.RadioButton;

public final class SelectTwoTimesListener implements View.OnClickListener {
    public final FrequencyDialogListener frequencyListener;
    public final RadioButton buttonOne;
    public final RadioButton buttonTwo;
    public final RadioButton buttonThree;
    public final RadioButton buttonFour;
    public final RadioButton buttonContinuous;

    @Override
    public final void onClick(View view) {
        // Since 2 is greater than 1, it takes the plural label on save: "2 " plus R.string.times.
        this.frequencyListener.activity.repeatCount = 2;
        // Setting all five states in every handler keeps the radio buttons mutually exclusive.
        this.buttonOne.setChecked(false);
        this.buttonTwo.setChecked(true);
        this.buttonThree.setChecked(false);
        this.buttonFour.setChecked(false);
        this.buttonContinuous.setChecked(false);
    }

    /**
     * The six references come from one FrequencyDialogListener.onClick call, so they belong to a
     * single dialog.
     */
    public SelectTwoTimesListener(FrequencyDialogListener listener, RadioButton buttonOne, RadioButton buttonTwo, RadioButton buttonThree, RadioButton buttonFour, RadioButton buttonContinuous) {
        this.frequencyListener = listener;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonContinuous = buttonContinuous;
    }
}
