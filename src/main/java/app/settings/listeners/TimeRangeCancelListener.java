package app.settings.listeners;

import android.app.Dialog;
import android.view.View;

import com.miritro.getdetails.truecallerhistory.callerhistory.DoNotDisturb.DonotDisturbActivity;

// Cancel button of the time range dialog: shows and stores the last accepted start and end times
// again, then closes the dialog.
public final class TimeRangeCancelListener implements View.OnClickListener {
    public final DonotDisturbActivity activity;
    public final Dialog dialog;

    public TimeRangeCancelListener(DonotDisturbActivity activity, Dialog timeRangeDialog) {
        this.activity = activity;
        this.dialog = timeRangeDialog;
    }

    @Override
    public final void onClick(View v) {
        // Uses the values already in startTimeValue and endTimeValue. Unlike
        // TimeRangeConfirmListener, no start/end order check is made.
        this.activity.startTimeText.setText(this.activity.startTimeValue);
        this.activity.endTimeText.setText(this.activity.endTimeValue);
        this.activity.prefsEditor.putString("startTime", this.activity.startTimeValue);
        this.activity.prefsEditor.putString("endTime", this.activity.endTimeValue);
        this.activity.prefsEditor.apply();
        // Dismissed only after both times are queued for saving.
        this.dialog.dismiss();
    }
}
