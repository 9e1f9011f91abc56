package app.settings.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.miritro.getdetails.truecallerhistory.callerhistory.DoNotDisturb.DonotDisturbActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import timeutil.CalendarTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

// Applies the picked time to the start or end label and saves it.
// The dialog stays open while the start time is after the end time.
public final class TimeRangeConfirmListener implements View.OnClickListener {
    public final DonotDisturbActivity activity;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final NumberPicker amPmPicker;
    public final TextView timeText;
    public final Dialog dialog;

    public TimeRangeConfirmListener(DonotDisturbActivity activity, NumberPicker hourPicker, NumberPicker minPicker,
            NumberPicker amPmPicker, TextView timeText, Dialog dialog) {
        this.activity = activity;
        this.hourPicker = hourPicker;
        this.minutePicker = minPicker;
        this.amPmPicker = amPmPicker;
        this.timeText = timeText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int hour = this.hourPicker.getValue();
        int min = this.minutePicker.getValue();
        // Picker value 0 means AM and any other value means PM.
        String ampm = this.amPmPicker.getValue() == 0 ? "AM" : "PM";
        // For example, hour 7, minute 5, PM gives "07:05 PM".
        String displayTime = String.format("%02d:%02d %s", hour, min, ampm);

        // Convert to 24-hour clock
        String hour0;
        // 12 PM stays 12 and 12 AM becomes 00. For example, 3 PM becomes 15.
        if ("PM".equals(ampm) && hour != 12) {
            hour0 = String.format("%02d", hour + 12);
        } else if ("AM".equals(ampm) && hour == 12) {
            hour0 = String.format("%02d", 0);
        } else {
            hour0 = String.format("%02d", hour);
        }

        String minute = String.format("%02d", min);
        this.timeText.setText(displayTime);

        Calendar selected = Calendar.getInstance();
        selected.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour0));
        selected.set(Calendar.MINUTE, Integer.parseInt(minute));

        Calendar now = Calendar.getInstance();

        TextView startTextView = this.activity.startTimeText;
        // Reference comparison: only the start label saves startTime, and any other label is saved
        // as the end time.
        if (this.timeText == startTextView) {
            // The time is saved before the order check; a rejected one is put back below.
            this.activity.prefsEditor.putString("startTime", displayTime);
        } else {
            this.activity.prefsEditor.putString("endTime", displayTime);
        }
        this.activity.prefsEditor.apply();

        // A missing value defaults to the current time, so the saved side is compared against now.
        String storedStart = this.activity.prefs.getString("startTime", CalendarTimeFormatter.formatTime(now));
        // If parsing fails this stays -1. A -1 start is never after the end, so the dialog then
        // closes.
        long startTimeMs = -1L;
        try {
            // No date is parsed, so both times land on the same day and only clock times compare.
            // The AM/PM marker is the English one this listener writes.
            startTimeMs = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).parse(storedStart).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String storedEnd = this.activity.prefs.getString("endTime", CalendarTimeFormatter.formatTime(now));
        long endTimeMs = -1L;
        try {
            endTimeMs = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).parse(storedEnd).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Equal times pass. A range crossing midnight, such as 10:00 PM to 06:00 AM, is rejected
        // and the dialog stays open.
        if (startTimeMs > endTimeMs) {
            Toast.makeText(this.activity, R.string.end_time_must_be_after_start_time, Toast.LENGTH_SHORT).show();
            // The last accepted times stand again, so closing the dialog keeps a valid range.
            this.activity.prefsEditor.putString("startTime", this.activity.startTimeValue);
            this.activity.prefsEditor.putString("endTime", this.activity.endTimeValue).apply();
            this.timeText.setText(this.timeText == startTextView ? this.activity.startTimeValue : this.activity.endTimeValue);
        } else {
            // A cancel on a later opening goes back to these accepted times.
            this.activity.startTimeValue = storedStart;
            this.activity.endTimeValue = storedEnd;
            this.dialog.dismiss();
        }
    }
}
