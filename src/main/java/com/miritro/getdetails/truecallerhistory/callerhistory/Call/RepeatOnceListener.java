/*
 * Handles a tap on the once option. It sets the pending repeatTimes to 1, which is also the
 * default count, and checks only this button while clearing the rest. On save, 1 is labelled with
 * the singular word, as "1" followed by that word.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.view.View;
import android.widget.RadioButton;

public final class RepeatOnceListener implements View.OnClickListener {
    public final RepeatClickListener outer;
    public final RadioButton onceOption;
    public final RadioButton twiceOption;
    public final RadioButton thriceOption;
    public final RadioButton fourOption;
    public final RadioButton continuousOption;

    public RepeatOnceListener(RepeatClickListener outer,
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
        // Setting all five states on every tap leaves exactly one option checked, whichever option
        // was on before.
        outer.activity.repeatTimes = 1;
        onceOption.setChecked(true);
        twiceOption.setChecked(false);
        thriceOption.setChecked(false);
        fourOption.setChecked(false);
        continuousOption.setChecked(false);
    }
}
