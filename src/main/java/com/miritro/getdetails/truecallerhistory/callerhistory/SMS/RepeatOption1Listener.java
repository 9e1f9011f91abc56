/*
 * Handler for the first option of the repeat-count sheet. It puts 1 into the activity's
 * repeatTimes and checks time1 while explicitly clearing the other three, so exactly one option
 * shows as selected.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SMS;

import android.view.View;
import android.widget.RadioButton;

public final class RepeatOption1Listener implements View.OnClickListener {

    public final RepeatTimesClickListener outer;
    public final RadioButton time1,time2,time3,time4;
    public RepeatOption1Listener(RepeatTimesClickListener repeatTimesClickListener, RadioButton time1,  RadioButton time2,  RadioButton time3,  RadioButton time4) {
        this.outer = repeatTimesClickListener;
        this.time1=time1;
        this.time2=time2;
        this.time3=time3;
        this.time4=time4;
    }

    @Override
    public void onClick(View v) {
        // Not persisted here; SaveRepeatListener stores this value when save is pressed.
        outer.activity.repeatTimes = 1;
        time1.setChecked(true);
        time2.setChecked(false);
        time3.setChecked(false);
        time4.setChecked(false);
    }
}
