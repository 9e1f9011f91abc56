/*
 * Keeps the message-delay sheet in step with its seek bar by copying each progress value into the
 * label and the activity's msgDelaySeconds; nothing is stored here.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps;

import android.widget.SeekBar;
import android.widget.TextView;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class MsgDelaySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MsgDelayClick click;
    public final TextView delayText;

    public MsgDelaySeekListener(MsgDelayClick msgDelayClick, TextView textView) {
        this.click = msgDelayClick;
        this.delayText = textView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.delayText.setText(progress + " " + this.click.activity.getString(R.string.sec));
        this.click.activity.msgDelaySeconds = progress;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
