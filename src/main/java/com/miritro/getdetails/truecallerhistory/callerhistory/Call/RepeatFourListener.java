/*
 * Handles a tap on the four-times option. It sets the pending repeatTimes to 4, checks only the
 * fourth button, and clears the other four, including continuous. The value reaches preferences
 * only through RepeatSaveListener, which then labels the row with 4 and the plural word.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.view.View;
import android.widget.RadioButton;

public final class RepeatFourListener implements View.OnClickListener {
    /**
     * The buttons held here belong to a single opening of the sheet; RepeatClickListener builds a
     * new set of listeners each time it runs.
     */
    public final RepeatClickListener outer;
    public final RadioButton onceOption;
    public final RadioButton twiceOption;
    public final RadioButton thriceOption;
    public final RadioButton fourOption;
    public final RadioButton continuousOption;

    public RepeatFourListener(RepeatClickListener outer,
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
        outer.activity.repeatTimes = 4;
        onceOption.setChecked(false);
        twiceOption.setChecked(false);
        thriceOption.setChecked(false);
        fourOption.setChecked(true);
        continuousOption.setChecked(false);
    }
}
