/*
 * Opens the repeat-count bottom sheet on click, offering four radio options for 1 to 4
 * repetitions. It preselects the option matching 'repeatTimes_sms' (1 when absent) and copies that
 * value into the activity's repeatTimes. The four option listeners then overwrite that field and
 * SaveRepeatListener persists it. The option, cancel and save listeners all receive this instance
 * so they can reach the activity and preferences.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SMS;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import androidx.core.content.ContextCompat;

public final class RepeatTimesClickListener implements View.OnClickListener {

    public final SMSActivity activity;
    public final SharedPreferences preferences;

    public RepeatTimesClickListener(SMSActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        // A fresh dialog is built on each click, so no state survives between openings except
        // through the activity and preferences.
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme);
        dialog.setContentView(R.layout.dialog_time_repeat);

        RadioButton time1, time2, time3, time4;
        time1 = dialog.findViewById(R.id.time1);
        time2 = dialog.findViewById(R.id.time2);
        time3 = dialog.findViewById(R.id.time3);
        time4 = dialog.findViewById(R.id.time4);
        LinearLayout ly_continus = dialog.findViewById(R.id.ly_continus);
        // The ly_continus row of the layout is hidden, so only the four fixed counts are offered.
        ly_continus.setVisibility(View.GONE);

        Button cancel, save;
        cancel = dialog.findViewById(R.id.cancel);
        save = dialog.findViewById(R.id.save);

        // Set backgrounds for radio buttons
        time1.setBackground(activity.getResources().getDrawable(R.drawable.sms_radio_button_background));
        time2.setBackground(activity.getResources().getDrawable(R.drawable.sms_radio_button_background));
        time3.setBackground(activity.getResources().getDrawable(R.drawable.sms_radio_button_background));
        time4.setBackground(activity.getResources().getDrawable(R.drawable.sms_radio_button_background));

        // Set save button tint
        ColorStateList colorS = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.skyblue));
        save.setBackgroundTintList(colorS);

        // Load and set the last selected repeat times
        int lastSelectedTime = preferences.getInt("repeatTimes_sms", 1); // Default to 1 time
        // Seeding repeatTimes means that saving without touching an option keeps the stored count;
        // for example, a stored 3 is saved as 3 again.
        activity.repeatTimes = lastSelectedTime; // Initialize with the last selected time

        // Set initial state based on last selected time
        switch (lastSelectedTime) {
            case 1:
                time1.setChecked(true);
                time2.setChecked(false);
                time3.setChecked(false);
                time4.setChecked(false);
                break;
            case 2:
                time2.setChecked(true);
                time1.setChecked(false);
                time3.setChecked(false);
                time4.setChecked(false);
                break;
            case 3:
                time3.setChecked(true);
                time1.setChecked(false);
                time2.setChecked(false);
                time4.setChecked(false);
                break;
            case 4:
                time4.setChecked(true);
                time1.setChecked(false);
                time2.setChecked(false);
                time3.setChecked(false);
                break;
        }

        // Set listeners for each radio button
        time1.setOnClickListener(new RepeatOption1Listener(this, time1, time2, time3, time4));
        time2.setOnClickListener(new RepeatOption2Listener(this, time1, time2, time3, time4));
        time3.setOnClickListener(new RepeatOption3Listener(this, time1, time2, time3, time4));
        time4.setOnClickListener(new RepeatOption4Listener(this, time1, time2, time3, time4));

        // Cancel and save button listeners
        cancel.setOnClickListener(new DismissDialogListener(dialog));
        // Save persists repeatTimes, while cancel only dismisses, so a changed but unsaved choice
        // stays in repeatTimes until the next opening reseeds it.
        save.setOnClickListener(new SaveRepeatListener(this, dialog));

        dialog.show();
    }
}
