/*
 * Builds and shows the bottom sheet for the message delay in seconds, using the same delay layout
 * and green tint as the call sheet. The "wp_msg_delay" preference, default 5, sets the bar, the
 * label and the activity's msgDelaySeconds. The seek listener then edits that field, and only save
 * stores it.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import androidx.core.content.ContextCompat;

public final class MsgDelayClick implements View.OnClickListener {
    public final WhatsAppActivity activity;

    public MsgDelayClick(WhatsAppActivity whatsAppActivity) {
        this.activity = whatsAppActivity;
    }

    @Override
    public final void onClick(View v) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.activity, R.style.CustomBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.dialog_delay);
        SeekBar seekBar = bottomSheetDialog.findViewById(R.id.seekBarDelay);
        TextView delayText = bottomSheetDialog.findViewById(R.id.progress_d);
        Button cancel = bottomSheetDialog.findViewById(R.id.cancel);
        Button save = bottomSheetDialog.findViewById(R.id.save);
        ColorStateList green = ColorStateList.valueOf(ContextCompat.getColor(this.activity, R.color.green));
        save.setBackgroundTintList(green);
        seekBar.setProgressTintList(green);
        seekBar.setThumbTintList(green);
        // The same key and default are read three times, so the bar, label and field start equal;
        // setProgress runs before the listener is attached, so it does not trigger it.
        seekBar.setProgress(this.activity.prefs.getInt("wp_msg_delay",5));
        delayText.setText(this.activity.prefs.getInt("wp_msg_delay",5) + " " + this.activity.getString(R.string.sec));
        // This is the first place msgDelaySeconds gets a stored value; onCreate only reads the
        // delay into a local.
        this.activity.msgDelaySeconds = this.activity.prefs.getInt("wp_msg_delay",5);
        seekBar.setOnSeekBarChangeListener(new MsgDelaySeekListener(this, delayText));
        cancel.setOnClickListener(new MsgDelayCancelClick(bottomSheetDialog));
        save.setOnClickListener(new MsgDelaySaveClick(this, bottomSheetDialog));
        bottomSheetDialog.show();
    }
}
