/*
 * Mirrors the delay slider into the sheet's text label and the activity's delaySeconds on every
 * progress change, and saves nothing until the save button is pressed.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SMS;

import android.widget.SeekBar;
import android.widget.TextView;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class DelaySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DelayClickListener outer;
    public final TextView delayText;
    public DelaySeekBarListener(DelayClickListener delayClickListener, TextView delayText) {
        this.outer = delayClickListener;
        this.delayText = delayText;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so progress changes made in code after this listener is attached
        // also update both the label and delaySeconds.
        delayText.setText(String.valueOf(progress) + " " + outer.activity.getString(R.string.sec));
        outer.activity.delaySeconds = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
