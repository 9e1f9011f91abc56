/*
 * Handles a tap on the three-times option. It sets the pending repeatTimes to 3, checks only the
 * third button, and clears the others. Because 3 is above 1, RepeatSaveListener labels it with the
 * plural word once saved. Cancelling instead leaves the stored count as it was.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.view.View;
import android.widget.RadioButton;

public final class RepeatThriceListener implements View.OnClickListener {
    /**
     * The option buttons are fixed at construction and belong to the sheet that
     * RepeatClickListener has just built.
     */
    public final RepeatClickListener outer;
    public final RadioButton onceOption;
    public final RadioButton twiceOption;
    public final RadioButton thriceOption;
    public final RadioButton fourOption;
    public final RadioButton continuousOption;

    public RepeatThriceListener(RepeatClickListener outer,
                                RadioButton onceOption,
                                RadioButton twiceOption,
                                RadioButton thriceOption,
                                RadioButton fourOption,
                                RadioButton continuousOption){
        this.outer = outer;
        this.onceOption = onceOption;
        this.twiceOption = twiceOption;
        this.thriceOption = thriceOption;
        this.fourOption = fourOption;
        this.continuousOption = continuousOption;
    }

    @Override
    public void onClick(View v) {
        outer.activity.repeatTimes = 3;
        onceOption.setChecked(false);
        twiceOption.setChecked(false);
        thriceOption.setChecked(true);
        fourOption.setChecked(false);
        continuousOption.setChecked(false);
    }
}
