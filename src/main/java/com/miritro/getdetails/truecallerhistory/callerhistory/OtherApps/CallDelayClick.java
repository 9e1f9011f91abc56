/*
 * Builds and shows the bottom sheet for choosing the call delay in seconds, with a seek bar, a
 * live label, and cancel and save buttons tinted with the green color. The delay starts from the
 * "wp_call_delay" preference, default 5, which is loaded into the activity's callDelaySeconds. The
 * seek listener then edits that field, and only the save button stores it.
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

public final class CallDelayClick implements View.OnClickListener {
    public final WhatsAppActivity activity;

    public CallDelayClick(WhatsAppActivity whatsAppActivity) {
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
        // Reloaded on each open, so a value left in the field by a cancelled earlier sheet is
        // discarded.
        this.activity.callDelaySeconds = this.activity.prefs.getInt("wp_call_delay", 5);
        seekBar.setProgress(this.activity.callDelaySeconds);
        delayText.setText(this.activity.callDelaySeconds + " " + this.activity.getString(R.string.sec));
        // Attached after setProgress, so the initial progress does not pass through the listener;
        // that is why the label is filled by hand just above.
        seekBar.setOnSeekBarChangeListener(new CallDelaySeekListener(this, delayText));
        cancel.setOnClickListener(new CallDelayCancelClick(bottomSheetDialog));
        save.setOnClickListener(new CallDelaySaveClick(this, bottomSheetDialog));
        bottomSheetDialog.show();
    }
}
