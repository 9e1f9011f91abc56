/*
 * Opens the repeat-count bottom sheet, which has five radio options: once to four times, and
 * continuous. It checks the option that matches the stored count, then wires one listener per
 * option plus cancel and save. Each option listener sets the activity's repeatTimes and checks
 * only its own button, so those listeners keep the choice exclusive. RepeatSaveListener later
 * stores repeatTimes and updates the row label.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class RepeatClickListener implements View.OnClickListener {
    public final CallAnnouncerActivity activity;

    public RepeatClickListener(CallAnnouncerActivity activity){ this.activity = activity; }

    @Override
    public void onClick(View v) {
        CallAnnouncerActivity host = activity;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(host, R.style.CustomBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.dialog_time_repeat);
        RadioButton time1 = bottomSheetDialog.findViewById(R.id.time1);
        RadioButton time2 = bottomSheetDialog.findViewById(R.id.time2);
        RadioButton time3 = bottomSheetDialog.findViewById(R.id.time3);
        RadioButton time4 = bottomSheetDialog.findViewById(R.id.time4);
        RadioButton timeContinue = bottomSheetDialog.findViewById(R.id.time_continue);
        Button btnCancel = bottomSheetDialog.findViewById(R.id.cancel);
        Button btnSave = bottomSheetDialog.findViewById(R.id.save);
        // Loaded fresh on every opening and copied into repeatTimes, so saving without picking an
        // option stores the same value. A choice left by an earlier cancelled sheet is discarded.
        int savedRepeatTimes = host.preferences.getInt("repeatAnnouncementTimes", 1);
        host.repeatTimes = savedRepeatTimes;
        // Expected stored values are 1, 2, 3, 4 and -1 for continuous. Any other value matches no
        // case, and every radio keeps the state the layout gives it.
        switch (savedRepeatTimes) {
            case 1:
                time1.setChecked(true);
                time2.setChecked(false);
                time3.setChecked(false);
                time4.setChecked(false);
                timeContinue.setChecked(false);
                break;
            case 2:
                time2.setChecked(true);
                time1.setChecked(false);
                time3.setChecked(false);
                time4.setChecked(false);
                timeContinue.setChecked(false);
                break;
            case 3:
                time3.setChecked(true);
                time2.setChecked(false);
                time1.setChecked(false);
                time4.setChecked(false);
                timeContinue.setChecked(false);
                break;
            case 4:
                time4.setChecked(true);
                time2.setChecked(false);
                time3.setChecked(false);
                time1.setChecked(false);
                timeContinue.setChecked(false);
                break;
            case -1:
                timeContinue.setChecked(true);
                time2.setChecked(false);
                time3.setChecked(false);
                time4.setChecked(false);
                time1.setChecked(false);
                break;
        }
        // Each listener receives all five buttons so that it can uncheck the other four itself.
        time1.setOnClickListener(new RepeatOnceListener(this, time1, time2, time3, time4, timeContinue));
        time2.setOnClickListener(new RepeatTwiceListener(this, time1, time2, time3, time4, timeContinue));
        time3.setOnClickListener(new RepeatThriceListener(this, time1, time2, time3, time4, timeContinue));
        time4.setOnClickListener(new RepeatFourListener(this, time1, time2, time3, time4, timeContinue));
        timeContinue.setOnClickListener(new RepeatContinuousListener(this, time1, time2, time3, time4, timeContinue));
        btnCancel.setOnClickListener(new RepeatCancelListener(bottomSheetDialog));
        btnSave.setOnClickListener(new RepeatSaveListener(this, bottomSheetDialog));
        bottomSheetDialog.show();
    }
}
