package com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import androidx.core.content.ContextCompat;

/**
 * Opens the message delay sheet, preloaded from "wp_msg_delay" with a default of 5, on the same
 * layout as the call delay sheet.
 */
public final class MsgDelayClick implements View.OnClickListener {
    public final WhatsAppActivity activity;

    public MsgDelayClick(WhatsAppActivity whatsAppActivity) {
        this.activity = whatsAppActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.activity, R.style.CustomBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.dialog_delay);
        SeekBar seekBar = (SeekBar) bottomSheetDialog.findViewById(R.id.seekBarDelay);
        TextView textView = (TextView) bottomSheetDialog.findViewById(R.id.progress_d);
        Button button = (Button) bottomSheetDialog.findViewById(R.id.cancel);
        Button button2 = (Button) bottomSheetDialog.findViewById(R.id.save);
        ColorStateList valueOf = ColorStateList.valueOf(ContextCompat.getColor(this.activity, R.color.green));
        ColorStateList valueOf2 = ColorStateList.valueOf(ContextCompat.getColor(this.activity, R.color.green));
        ColorStateList valueOf3 = ColorStateList.valueOf(ContextCompat.getColor(this.activity, R.color.green));
        button2.setBackgroundTintList(valueOf);
        seekBar.setProgressTintList(valueOf2);
        seekBar.setThumbTintList(valueOf3);
        // Set before the listener is attached, so this initial progress does not pass through
        // MsgDelaySeekListener.
        seekBar.setProgress(this.activity.prefs.getInt("wp_msg_delay",5));
        textView.setText(this.activity.prefs.getInt("wp_msg_delay",5) + " " + this.activity.getString(R.string.sec));
        // Taken from prefs rather than from the seek bar. Pressing Save without dragging therefore
        // keeps the stored value even if the seek bar clamped it.
        this.activity.msgDelaySeconds = this.activity.prefs.getInt("wp_msg_delay",5);
        seekBar.setOnSeekBarChangeListener(new MsgDelaySeekListener(this, textView));
        button.setOnClickListener(new MsgDelayCancelClick(bottomSheetDialog));
        button2.setOnClickListener(new MsgDelaySaveClick(this, bottomSheetDialog));
        bottomSheetDialog.show();
    }
}
