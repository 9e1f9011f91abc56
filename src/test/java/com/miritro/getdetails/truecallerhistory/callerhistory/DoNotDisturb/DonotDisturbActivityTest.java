/*
 * Drives the Do Not Disturb screen through Robolectric and checks what it stores in shared
 * preferences and shows when it is built again. The tests check that a chosen time range and day
 * set survive a fresh activity, that a start time later than the end is rejected while its dialog
 * stays open, and that one mode stays on while Do Not Disturb is on. Each test builds its own
 * activity, and a second build stands for reopening the screen.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.DoNotDisturb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DonotDisturbActivityTest {

    /**
     * Opens the time dialog of the view with this id, sets hour, minute and the AM/PM picker, then
     * confirms with OK. The tests pass 0 for AM and 1 for PM: 9, 15, 0 gives "09:15 AM" and 5, 30,
     * 1 gives "05:30 PM".
     */
    private static void pickTime(DonotDisturbActivity activity, int viewId, int hour, int minute, int amPm) {
        activity.findViewById(viewId).performClick();
        // The dialog that the click just opened is the latest one, so it must be read before any
        // other dialog opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.hour_picker)).setValue(hour);
        ((NumberPicker) dialog.findViewById(R.id.minute_picker)).setValue(minute);
        ((NumberPicker) dialog.findViewById(R.id.ampm_picker)).setValue(amPm);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void timeRangeAndDaysChosenAreStoredAndShownOnReopening() {
        DonotDisturbActivity activity = Robolectric.buildActivity(DonotDisturbActivity.class).setup().get();
        // Do Not Disturb must be on before a mode can be chosen.
        activity.disturbModeSwitch.performClick();
        activity.specificTimeSwitch.performClick();
        // Turning on the specific-time mode turns off the until-off mode, so only one mode is on
        // at a time.
        assertFalse(activity.untilOffSwitch.isChecked());
        // Runs pending layout so the RecyclerView has created the view holders the next lines look
        // up.
        shadowOf(Looper.getMainLooper()).idle();

        // All days start selected; tapping Sunday takes it out.
        activity.daysRecyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.textViewDayName).performClick();
        // Start 9:15 AM and end 5:30 PM form a valid range, so both are accepted.
        pickTime(activity, R.id.start_time, 9, 15, 0);
        pickTime(activity, R.id.end_time, 5, 30, 1);
        activity.callAlertBox.performClick();

        // A later cancel keeps the times accepted before.
        activity.findViewById(R.id.start_time).performClick();
        // Cancel closes the dialog without touching the stored start time.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();

        // A second activity reads everything back from preferences, so these assertions test what
        // was saved rather than what is still on screen.
        DonotDisturbActivity reopened = Robolectric.buildActivity(DonotDisturbActivity.class).setup().get();
        assertEquals("09:15 AM", reopened.startTimeText.getText().toString());
        assertEquals("05:30 PM", reopened.endTimeText.getText().toString());
        assertTrue(reopened.disturbModeSwitch.isChecked());
        assertTrue(reopened.specificTimeSwitch.isChecked());
        assertTrue(reopened.callAlertBox.isChecked());
        Set<String> days = reopened.prefs.getStringSet("selectedDays", null);
        // Seven days start selected, and one tap on Sunday leaves six.
        assertEquals(6, days.size());
        assertFalse(days.contains("Sunday"));
        assertFalse(reopened.selectedDays.contains("Sunday"));

        // Each day is held once, so one tap on Monday takes it out.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is Monday, after Sunday at position 0.
        reopened.daysRecyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.textViewDayName).performClick();
        assertFalse(reopened.selectedDays.contains("Monday"));
        days = reopened.prefs.getStringSet("selectedDays", null);
        // The stored set changes on the tap itself, with no save step, so six becomes five.
        assertEquals(5, days.size());
        assertFalse(days.contains("Monday"));
    }

    @Test
    public void startAfterEndKeepsTheDialogOpen() {
        // Seeds the same preference file the activity reads, named after the package plus "_Pref",
        // with a 6:00 AM start.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_Pref",
                android.content.Context.MODE_PRIVATE).edit().putString("startTime", "06:00 AM").commit();
        DonotDisturbActivity activity = Robolectric.buildActivity(DonotDisturbActivity.class).setup().get();
        activity.disturbModeSwitch.performClick();
        activity.specificTimeSwitch.performClick();
        // End 8:00 AM is set first, so the 10:00 AM start picked next comes after it.
        pickTime(activity, R.id.end_time, 8, 0, 0);
        pickTime(activity, R.id.start_time, 10, 0, 0);
        // The rejected start keeps its dialog showing instead of closing it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The rejected start is neither kept nor shown, so closing the dialog leaves a valid range.
        assertEquals("06:00 AM", activity.startTimeText.getText().toString());
        assertEquals("06:00 AM", activity.prefs.getString("startTime", null));
    }

    @Test
    public void oneModeStaysOnWhileDoNotDisturbIsOn() {
        DonotDisturbActivity activity = Robolectric.buildActivity(DonotDisturbActivity.class).setup().get();
        // Turning on Do Not Disturb turns on the until-off mode by default.
        activity.disturbModeSwitch.performClick();
        assertTrue(activity.untilOffSwitch.isChecked());
        // Tapping the only mode that is on leaves it checked and stored as true.
        activity.untilOffSwitch.performClick();
        assertTrue(activity.untilOffSwitch.isChecked());
        assertTrue(activity.prefs.getBoolean("Is_untill_off", false));
    }
}
