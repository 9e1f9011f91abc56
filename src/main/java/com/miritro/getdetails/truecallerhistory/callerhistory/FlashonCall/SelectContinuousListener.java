/*
 * Click handler for the continuous option in the frequency dialog: it sets the activity's pending
 * repeatCount to the value -1 and checks only its own button.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.FlashonCall;

import android.view.View;
import android.widget.RadioButton;

public final class SelectContinuousListener implements View.OnClickListener {
    public final FrequencyDialogListener frequencyListener;
    public final RadioButton buttonOne;
    public final RadioButton buttonTwo;
    public final RadioButton buttonThree;
    public final RadioButton buttonFour;
    public final RadioButton buttonContinuous;

    @Override
    public final void onClick(View view) {
        // onCreate and SaveClickListener turn -1 into the R.string.continously label; nothing is
        // stored until Save is clicked.
        this.frequencyListener.activity.repeatCount = -1;
        // All five buttons are set explicitly so exactly one stays checked.
        this.buttonOne.setChecked(false);
        this.buttonTwo.setChecked(false);
        this.buttonThree.setChecked(false);
        this.buttonFour.setChecked(false);
        this.buttonContinuous.setChecked(true);
    }

    public SelectContinuousListener(FrequencyDialogListener listener, RadioButton buttonOne, RadioButton buttonTwo, RadioButton buttonThree, RadioButton buttonFour, RadioButton buttonContinuous) {
        this.frequencyListener = listener;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonContinuous = buttonContinuous;
    }
}
