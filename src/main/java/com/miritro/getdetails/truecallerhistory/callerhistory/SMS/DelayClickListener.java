/*
 * Builds and shows the delay bottom sheet on each click, starting its slider and label from
 * 'delayTimes_sms' (5 when absent). The slider listener copies every change into the activity's
 * delaySeconds. The save listener persists that field and refreshes the activity's label, so
 * delaySeconds is the state the three listeners share, and cancel just closes the sheet.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SMS;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import androidx.core.content.ContextCompat;

public final class DelayClickListener implements View.OnClickListener {
    public final SMSActivity activity;
    public final SharedPreferences preferences;
    public DelayClickListener(SMSActivity smsActivity, SharedPreferences preferences){
        this.activity=smsActivity;
        this.preferences=preferences;
    }
    @Override
    public void onClick(View v) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme);

        dialog.setContentView(R.layout.dialog_delay);
        SeekBar seekBar = dialog.findViewById(R.id.seekBarDelay);
        TextView delayText = dialog.findViewById(R.id.progress_d);
        Button cancel, save;
        cancel = dialog.findViewById(R.id.cancel);
        save = dialog.findViewById(R.id.save);
        ColorStateList colorS = ColorStateList.valueOf(ContextCompat.getColor(activity,R.color.skyblue));
        ColorStateList colorS_progrss = ColorStateList.valueOf(ContextCompat.getColor(activity,R.color.skyblue));
        ColorStateList colorS_thumb = ColorStateList.valueOf(ContextCompat.getColor(activity,R.color.skyblue));
        save.setBackgroundTintList(colorS);
        seekBar.setProgressTintList(colorS_progrss);
        seekBar.setThumbTintList(colorS_thumb);
        int savedDelaySeconds = preferences.getInt("delayTimes_sms", 5);
        seekBar.setProgress(savedDelaySeconds);
        delayText.setText(savedDelaySeconds + " " + activity.getString(R.string.sec));
        // Seeding delaySeconds means that saving without moving the slider stores the loaded value
        // again. For example, a stored 8 stays 8 instead of taking a value left by an earlier
        // cancelled opening.
        activity.delaySeconds = savedDelaySeconds;
        // Attached after setProgress, so setting the initial position does not reach the listener.
        seekBar.setOnSeekBarChangeListener(new DelaySeekBarListener(this, delayText));
        cancel.setOnClickListener(new DelayCancelListener(dialog));
        save.setOnClickListener(new DelaySaveListener(this, dialog));
        dialog.show();

    }
}
