/*
 * Handles a tap on the twice option. It sets the pending repeatTimes to 2, checks only the second
 * button, and unchecks once, three times, four times and continuous. The count is only written to
 * preferences, and shown as "2" with the plural word, when save is tapped.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.view.View;
import android.widget.RadioButton;

public final class RepeatTwiceListener implements View.OnClickListener {
    public final RepeatClickListener outer;
    public final RadioButton onceOption;
    public final RadioButton twiceOption;
    public final RadioButton thriceOption;
    public final RadioButton fourOption;
    public final RadioButton continuousOption;

    public RepeatTwiceListener(RepeatClickListener outer,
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
        // Assigned before the buttons change, so repeatTimes already holds 2 if save follows this
        // tap.
        outer.activity.repeatTimes = 2;
        onceOption.setChecked(false);
        twiceOption.setChecked(true);
        thriceOption.setChecked(false);
        fourOption.setChecked(false);
        continuousOption.setChecked(false);
    }
}
