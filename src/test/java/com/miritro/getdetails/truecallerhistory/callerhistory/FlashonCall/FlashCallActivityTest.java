/*
 * Checks the flash-on-call screen and the flashing driven by incoming-call broadcasts, with
 * Robolectric's camera shadow reporting the torch state. Screen tests tap the frequency sheet and
 * switches, then build the activity again to read back the stored choices. Call tests seed
 * preferences, send RINGING to start the flash and IDLE to end the call, and then advance the main
 * looper in 100 ms steps to check the torch stays off. Preferences and the static flags of
 * IncommingCallReceiver stay shared through the application for the length of a test.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.FlashonCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.miritro.getdetails.truecallerhistory.callerhistory.Call.IncommingCallReceiver;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormatSymbols;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import timeutil.CalendarTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class FlashCallActivityTest {

    @Test
    public void frequencyChosenInTheSheetIsStoredAndShownOnReopening() {
        FlashCallActivity activity = Robolectric.buildActivity(FlashCallActivity.class).setup().get();
        activity.findViewById(R.id.ly_flashcall_time).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // time3 is the three-flash option, stored as 3 and shown as "3 times".
        sheet.findViewById(R.id.time3).performClick();
        sheet.findViewById(R.id.save).performClick();
        // Lets posted work on the main looper finish before the stored value is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, activity.prefs.getInt("repeatFlashTimes", 0));
        FlashCallActivity reopened = Robolectric.buildActivity(FlashCallActivity.class).setup().get();
        assertEquals("3 times", ((TextView) reopened.findViewById(R.id.flashtime_repeat)).getText().toString());

        // Cancel leaves the stored choice as it was.
        reopened.findViewById(R.id.ly_flashcall_time).performClick();
        sheet = ShadowDialog.getLatestDialog();
        // The choice made before Cancel is dropped, so the stored 3 stays.
        sheet.findViewById(R.id.time1).performClick();
        sheet.findViewById(R.id.cancel).performClick();
        assertEquals(3, reopened.prefs.getInt("repeatFlashTimes", 0));
    }

    /**
     * Adds camera "0" so the torch can be switched on and its mode read back.
     */
    private static ShadowCameraManager camera(Context context) {
        ShadowCameraManager cameras = shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE));
        cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        return cameras;
    }

    /** Android hands each broadcast to a new receiver object. */
    private static IncommingCallReceiver callState(Context context, String state) {
        // Calling onReceive directly skips broadcast delivery and returns the receiver, so a test
        // can reach its fields.
        IncommingCallReceiver receiver = new IncommingCallReceiver();
        receiver.onReceive(context, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state));
        return receiver;
    }

    /**
     * Advances 30 steps of 100 ms, three seconds of looper time, and checks the torch at every
     * step, so a flash cycle that starts again after the call ends fails the test.
     */
    private static void torchStaysOff(ShadowCameraManager cameras) {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertFalse(cameras.getTorchMode("0"));
        }
    }

    @Test
    public void countedFlashingStopsWhenTheCallEnds() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowCameraManager cameras = camera(context);
        context.getSharedPreferences(context.getPackageName() + "_Pref", Context.MODE_PRIVATE).edit()
                .putString("PhoneNumber", "5550100").putBoolean("mute_call_announce", true)
                .putInt("repeatFlashTimes", 3).commit();
        // This RINGING goes through sendBroadcast, so it reaches the receiver the app declares for
        // phone-state changes.
        context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        // 100 ms of looper time is enough for the first flash to switch the torch on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(cameras.getTorchMode("0"));

        // The IDLE state must stop the three-time flash that is still running.
        callState(context, TelephonyManager.EXTRA_STATE_IDLE);
        torchStaysOff(cameras);
    }

    @Test
    public void flashInTheDoNotDisturbHoursStopsWhenTheCallEnds() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowCameraManager cameras = camera(context);
        Calendar now = Calendar.getInstance();
        Calendar later = Calendar.getInstance();
        later.add(Calendar.MINUTE, 1);
        // Java weekday names are indexed from 1 by DAY_OF_WEEK, so this gives today's English
        // name, such as "Monday", for the stored day set.
        String today = new DateFormatSymbols(Locale.ENGLISH).getWeekdays()[now.get(Calendar.DAY_OF_WEEK)];
        // Sets a Do Not Disturb window from now to one minute later, on today only, so the ringing
        // call falls inside it.
        context.getSharedPreferences(context.getPackageName() + "_Pref", Context.MODE_PRIVATE).edit()
                .putString("PhoneNumber", "5550100").putBoolean("Is_SpecificTime", true)
                .putBoolean("disturb_call_anc", true).putInt("repeatFlashTimes", 3)
                .putString("startTime", CalendarTimeFormatter.formatTime(now))
                .putString("endTime", CalendarTimeFormatter.formatTime(later))
                .putStringSet("selectedDays", Collections.singleton(today)).commit();
        // An earlier call has ended.
        IncommingCallReceiver.callEnded = true;
        callState(context, TelephonyManager.EXTRA_STATE_RINGING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(cameras.getTorchMode("0"));

        callState(context, TelephonyManager.EXTRA_STATE_IDLE);
        torchStaysOff(cameras);
    }

    @Test
    public void continuousFlashingBlinksWithoutHoldingTheMainThread() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowCameraManager cameras = camera(context);
        context.getSharedPreferences(context.getPackageName() + "_Pref", Context.MODE_PRIVATE).edit()
                .putString("PhoneNumber", "5550100").putBoolean("mute_call_announce", true)
                .putBoolean("continue_flashlight_call", true).commit();
        IncommingCallReceiver ringing = callState(context, TelephonyManager.EXTRA_STATE_RINGING);
        // Times one run of the flash task on the test thread.
        long start = System.nanoTime();
        Runnable flash = ringing.flashRunnable;
        flash.run();
        // One run must return within 300 ms with the torch already on.
        assertTrue(System.nanoTime() - start < 300_000_000L);
        assertTrue(cameras.getTorchMode("0"));
        // The torch goes off only after the looper advances, so the blink is timed by posted
        // callbacks rather than by waiting inside the run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(cameras.getTorchMode("0"));

        callState(context, TelephonyManager.EXTRA_STATE_IDLE);
        torchStaysOff(cameras);
    }

    @Test
    public void switchesAreStoredAndContinuousFlashDisablesTheFrequencyRow() {
        FlashCallActivity activity = Robolectric.buildActivity(FlashCallActivity.class).setup().get();
        // The flash switch starts on, so one tap stores false for "IsflashOn".
        activity.flashOnOffSwitch.performClick();
        activity.callFlashSwitch.performClick();

        assertFalse(activity.prefs.getBoolean("IsflashOn", true));
        assertTrue(activity.prefs.getBoolean("continue_flashlight_call", false));
        // With continuous flash on, the repeat-count row stops taking clicks.
        assertFalse(activity.flashTimeLayout.isClickable());

        FlashCallActivity reopened = Robolectric.buildActivity(FlashCallActivity.class).setup().get();
        assertFalse(reopened.flashOnOffSwitch.isChecked());
        assertTrue(reopened.callFlashSwitch.isChecked());
    }
}
