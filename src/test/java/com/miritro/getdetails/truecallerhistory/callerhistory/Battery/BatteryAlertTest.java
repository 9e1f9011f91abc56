/*
 * Robolectric tests of the battery announcer. setUp starts BatteryService, which must register a
 * BatteryReceiver; each check then sends a battery-changed broadcast and reads what the newest
 * text-to-speech engine spoke. Settings are written with commit() into the "_Pref" file before the
 * broadcast, so they are in place when it is handled. The last test drives BatteryActivity's
 * sheets and reopens the screen to read the stored values back.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BatteryAlertTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences(context.getPackageName() + "_Pref", Context.MODE_PRIVATE);
        // Clears the shadow's static record of engines, so getLastTextToSpeechInstance can only
        // return an engine created in this test.
        ShadowTextToSpeech.reset();
        // The service is created and started with start id 1 and no flags; the receiver it
        // registers is what handles the broadcasts below.
        Robolectric.buildService(BatteryService.class).create().startCommand(0, 1);
    }

    /**
     * Sends a level on a scale of 100 and runs the main looper so the receiver handles it. It
     * returns every text the newest engine has spoken, or an empty list when no engine exists.
     */
    private java.util.List<String> batteryAt(int level) {
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(Looper.getMainLooper()).idle();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return engine == null ? Collections.emptyList() : shadowOf(engine).getSpokenTextList();
    }

    @Test
    public void fullChargeIsAnnouncedOncePerCharge() {
        assertEquals(Collections.singletonList("Battery is fully charged."), batteryAt(100));
        // A second full-charge broadcast must still show a single entry in the newest engine's
        // list.
        assertEquals(1, batteryAt(100).size());
    }

    @Test
    public void moreStartCommandsKeepOneReceiverUntilTheServiceEnds() {
        // The count is taken first because setUp already started a service. Two start commands on
        // a new service must add exactly one receiver, and destroy must remove it again.
        long before = batteryReceivers();
        ServiceController<BatteryService> service = Robolectric.buildService(BatteryService.class).create();
        service.startCommand(0, 1);
        service.startCommand(0, 2);
        assertEquals(before + 1, batteryReceivers());
        service.destroy();
        assertEquals(before, batteryReceivers());
    }

    private long batteryReceivers() {
        return shadowOf((android.app.Application) context).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver instanceof BatteryReceiver).count();
    }

    @Test
    public void lowLevelIsAnnouncedTheStoredNumberOfTimes() {
        // With low alerts on, a threshold of 15 and two repeats, a level equal to the threshold
        // counts as low and is spoken twice.
        prefs.edit().putBoolean("announceLowBattery", true).putInt("percent", 15).putInt("batteryTimes", 2).commit();
        assertEquals(Arrays.asList("Battery is low", "Battery is low"), batteryAt(15));
    }

    @Test
    public void aLevelThatCrossesNoThresholdSpeaksNothing() {
        prefs.edit().putBoolean("announceLowBattery", true).commit();
        // A level of 50 crosses no threshold, so nothing is spoken; with mute_announcer on, even a
        // full charge then stays quiet.
        assertTrue(batteryAt(50).isEmpty());
        prefs.edit().putBoolean("mute_announcer", true).commit();
        assertTrue(batteryAt(100).isEmpty());
    }

    @Test
    public void insideTheDoNotDisturbWindowOnlyASilencedAlertIsQuiet() {
        // The window runs from the current minute to one minute later on today's English weekday,
        // so the broadcasts below fall inside it.
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar later = java.util.Calendar.getInstance();
        later.add(java.util.Calendar.MINUTE, 1);
        String today = new java.text.DateFormatSymbols(java.util.Locale.ENGLISH).getWeekdays()[now.get(java.util.Calendar.DAY_OF_WEEK)];
        prefs.edit().putBoolean("IsDoNotDisturb", true).putBoolean("Is_SpecificTime", true)
                .putString("startTime", timeutil.CalendarTimeFormatter.formatTime(now))
                .putString("endTime", timeutil.CalendarTimeFormatter.formatTime(later))
                .putStringSet("selectedDays", Collections.singleton(today)).commit();
        // With no battery silencing switched on, a full charge is still spoken once inside the
        // window.
        assertEquals(1, batteryAt(100).size());
        prefs.edit().putBoolean("fullcharge", false).putBoolean("disturb_battry_anc", true).commit();
        // A count still at 1 means this second broadcast added no speech.
        assertEquals(1, batteryAt(100).size());
    }

    @Test
    public void openingTheScreenStartsTheServiceAndSettingsAreStored() {
        BatteryActivity activity = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        // Opening the screen is expected to start BatteryService.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BatteryService.class.getName(), started.getComponent().getClassName());

        activity.lowBatterySwitch.performClick();
        activity.findViewById(R.id.percent).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.percent_limit)).setText("60");
        sheet.findViewById(R.id.save).performClick();
        // A percent of 60 is refused and leaves "percent" unstored, while the next value, 30, is
        // kept.
        assertFalse(prefs.contains("percent"));
        ((EditText) sheet.findViewById(R.id.percent_limit)).setText("30");
        sheet.findViewById(R.id.save).performClick();

        activity.findViewById(R.id.btry_announce_timer).performClick();
        sheet = ShadowDialog.getLatestDialog();
        // The time3 choice must read "3 times" once the screen is reopened.
        sheet.findViewById(R.id.time3).performClick();
        sheet.findViewById(R.id.save).performClick();

        // A fresh activity must show the stored switch state, percent and repeat choice.
        BatteryActivity reopened = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        assertTrue(reopened.lowBatterySwitch.isChecked());
        assertEquals(30, reopened.prefs.getInt("percent", 0));
        assertEquals("3 times", reopened.timeRepeatText.getText().toString());
    }
}
