package com.miritro.getdetails.truecallerhistory.callerhistory.SMS;

import android.widget.SeekBar;
import android.widget.TextView;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

/**
 * Copies every progress change, from the user or from code, into the label and the pending delay.
 * Only DelaySaveListener stores it.
 */
public final class DelaySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DelayClickListener outer;
    public final TextView progi;
    public DelaySeekBarListener(DelayClickListener delayClickListener, TextView progi) {
        this.outer = delayClickListener;
        this.progi = progi;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean Fi) {
        progi.setText(String.valueOf(i) + " " + outer.activity.getString(R.string.sec));
        outer.activity.delaySeconds = i;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
