/*
 * Handles a tap on the continuous option. It sets the activity's pending repeatTimes to -1, the
 * value that RepeatSaveListener and the activity read as continuous. It then checks this option
 * and unchecks the other four. Nothing is stored here; the choice lasts only if save is tapped.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.view.View;
import android.widget.RadioButton;

public final class RepeatContinuousListener implements View.OnClickListener {
    public final RepeatClickListener outer;
    public final RadioButton onceOption;
    public final RadioButton twiceOption;
    public final RadioButton thriceOption;
    public final RadioButton fourOption;
    public final RadioButton continuousOption;

    public RepeatContinuousListener(RepeatClickListener outer,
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
        outer.activity.repeatTimes = -1;
        // All five states are set on every tap, because the option listeners, not the buttons
        // themselves, keep exactly one checked.
        onceOption.setChecked(false);
        twiceOption.setChecked(false);
        thriceOption.setChecked(false);
        fourOption.setChecked(false);
        continuousOption.setChecked(true);
    }
}
