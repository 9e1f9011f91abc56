/*
 * Opens the delay bottom sheet when the delay row is tapped and primes its seek bar and label with
 * the stored delay. It then wires the sheet's three listeners. The seek bar listener updates the
 * activity's delaySeconds as the bar moves, save stores that value and refreshes the row, and
 * cancel only dismisses.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class DelayClickListener implements View.OnClickListener {
    public final CallAnnouncerActivity activity;

    public DelayClickListener(CallAnnouncerActivity activity){ this.activity = activity; }

    @Override
    public void onClick(View v) {
        CallAnnouncerActivity host = activity;
        int theme = R.style.CustomBottomSheetDialogTheme;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(host, theme);
        int layoutId = R.layout.dialog_delay;
        bottomSheetDialog.setContentView(layoutId);
        SeekBar seekBarDelay = bottomSheetDialog.findViewById(R.id.seekBarDelay);
        TextView progressText = bottomSheetDialog.findViewById(R.id.progress_d);
        Button btnCancel = bottomSheetDialog.findViewById(R.id.cancel);
        Button btnSave = bottomSheetDialog.findViewById(R.id.save);
        // Same key "5" and default of 5 as the activity. The value also seeds delaySeconds, so
        // saving without touching the bar stores what is shown.
        int savedDelay = host.preferences.getInt("5", 5);
        seekBarDelay.setProgress(savedDelay);
        progressText.setText(savedDelay + " " + host.getString(R.string.sec));
        host.delaySeconds = savedDelay;
        // The listener is attached after setProgress, so the initial value does not pass through
        // DelaySeekBarListener; the assignment above covers that case instead.
        seekBarDelay.setOnSeekBarChangeListener(new DelaySeekBarListener(this, progressText));
        btnCancel.setOnClickListener(new DelayCancelListener(bottomSheetDialog));
        btnSave.setOnClickListener(new DelaySaveListener(this, bottomSheetDialog));
        bottomSheetDialog.show();
    }
}
