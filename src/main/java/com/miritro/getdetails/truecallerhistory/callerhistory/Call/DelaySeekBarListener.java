/*
 * Copies every seek bar change into the sheet's label and into the activity's delaySeconds,
 * whether the change comes from the user or from code. Dragging to 8, for example, shows 8 with
 * the seconds word and sets delaySeconds to 8. Nothing is stored until save, and touch start and
 * stop are ignored.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.widget.SeekBar;
import android.widget.TextView;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class DelaySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DelayClickListener outer;
    public final TextView progressText;

    public DelaySeekBarListener(DelayClickListener outer, TextView progressText){
        this.outer = outer;
        this.progressText = progressText;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        String progressString = progress + " " + outer.activity.getString(R.string.sec);
        progressText.setText(progressString);
        outer.activity.delaySeconds = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
