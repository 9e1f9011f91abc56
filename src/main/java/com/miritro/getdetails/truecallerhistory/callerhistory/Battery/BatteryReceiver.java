package com.miritro.getdetails.truecallerhistory.callerhistory.Battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.speech.tts.TextToSpeech;

import timeutil.CalendarTimeFormatter;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import speech.TtsInitListener;

/**
 * Reads every setting from the preferences on each battery broadcast. It speaks at full charge and
 * at the low threshold, using the "fullcharge" and "lowcharge" flags so each announcement happens
 * once per crossing.
 */
public class BatteryReceiver extends BroadcastReceiver {
    public TextToSpeech tts;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public boolean lowChargeAnnounced;
    public Context appContext;

    public int repeatTimes;
    public int percentThreshold; // Low-battery percentage threshold
    public float speechPitch;
    public boolean announceLowBattery;
    public int speechRate;
    public boolean muteAnnouncer;
    public boolean untilOff;


    @Override
    public final void onReceive(Context context, Intent intent) {
        appContext = context.getApplicationContext(); // Initialize appContext

        // Get the current battery level and maximum battery level
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int maxLevel = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100); // Default max is 100
        // Converts the raw level to a percentage. For example, level 45 with scale 50 gives 90. A
        // missing scale falls back to 100.
        int batteryLevel = (level * 100) / maxLevel;

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        prefs = context.getSharedPreferences(context.getPackageName() + "_Pref", Context.MODE_PRIVATE);
        editor = prefs.edit();
        repeatTimes = prefs.getInt("batteryTimes", 1);

        // Get the preferred speech rate
        speechRate = prefs.getInt("speech_rate", 100);

        speechPitch = prefs.getFloat("speech_pitch", 0.99f);
        int speechVolume = prefs.getInt("speech_volume", 200);

        // Initialize TextToSpeech once
        if (tts == null) {
            // The engine is created only if this instance has none yet. Speech calls below are
            // skipped while tts is null.
            tts = new TextToSpeech(appContext, new TtsInitListener(this));

        }
        boolean announceFullCharge = prefs.getBoolean("announceFullCharge", true);
        announceLowBattery = prefs.getBoolean("announceLowBattery", false);
        muteAnnouncer = prefs.getBoolean("mute_announcer", false);
        boolean fullChargeAnnounced = prefs.getBoolean("fullcharge", false);
        lowChargeAnnounced = prefs.getBoolean("lowcharge", false);
        percentThreshold = prefs.getInt("percent", 20);
        boolean isDoNotDisturb = prefs.getBoolean("IsDoNotDisturb", false);
        boolean specificTimeEnabled = prefs.getBoolean("Is_SpecificTime", false);
        boolean disturbBatteryAnnounce = prefs.getBoolean("disturb_battry_anc", false);
        untilOff = prefs.getBoolean("Is_untill_off", false);

        // Set default start time and end time
        Calendar now = Calendar.getInstance();
        String startTime = prefs.getString("startTime", CalendarTimeFormatter.formatTime(now));
        now.add(Calendar.HOUR, 1); // Default end time is 1 hour later
        String endTime = prefs.getString("endTime", CalendarTimeFormatter.formatTime(now));
        Set<String> selectedDays = prefs.getStringSet("selectedDays", new HashSet<>());

        boolean isTimeInRange = CalendarTimeFormatter.isWithinSchedule(startTime, endTime, selectedDays);

        // Combine all conditions into one
        boolean shouldMuteAnnouncements = (disturbBatteryAnnounce && isDoNotDisturb && untilOff) ||
                (specificTimeEnabled && disturbBatteryAnnounce && isTimeInRange) ||
                muteAnnouncer;

        // Nothing is spoken, and neither flag is updated, while muted or inside the do-not-disturb
        // or specific-time window.
        if (shouldMuteAnnouncements) {
            // Mute the announcements by doing nothing
            return;
        }

        // Check if the battery is fully charged (100%)
        if (batteryLevel == 100 && !fullChargeAnnounced && announceFullCharge) {
            // Announce full charge if the announcement is enabled in preferences. The message is
            // spoken once, whatever the repeat count. The flag is saved only once the engine takes
            // it, so a reading that comes before the engine is ready leaves it to a later one.
            if (tts != null && tts.speak("Battery is fully charged.", TextToSpeech.QUEUE_ADD, null, "announcement") == TextToSpeech.SUCCESS) {
                editor.putBoolean("fullcharge", true);
                editor.apply();
            }
        }
        // The full-charge flag re-arms only below 97. For example, 100 → 98 → 100 gives no repeat,
        // but 100 → 96 → 100 announces again.
        if(batteryLevel < 97){
            editor.putBoolean("fullcharge", false);
            editor.apply();
        }

        // Check if the battery is low (at the threshold)
        if (announceLowBattery && batteryLevel == percentThreshold && !lowChargeAnnounced) {
            // The low message is queued repeatTimes times. A value of 0 or -1 queues nothing.
            for (int i = 0; i < repeatTimes; i++) {
                if (tts != null) {
                    tts.speak("Battery is low", TextToSpeech.QUEUE_ADD, null, "announcement");
                }
            }
            editor.putBoolean("lowcharge", true);
            editor.apply();
        }
        // The low flag re-arms only below the threshold. With 20: it announces at 20, resets at
        // 19, and announces again at the next reading of exactly 20.
        if (batteryLevel < percentThreshold) {
            editor.putBoolean("lowcharge", false);
            editor.apply();
        }
    }

}
