/*
 * Announces an incoming SMS whose sender and body arrive as intent extras. Each start reloads the
 * SMS speech settings and the do-not-disturb state from the "_Pref" preferences, and it drops the
 * request when announcements are muted by the until-off mode or the schedule. handleSms decides
 * whether the sender is a name or a number. speakSms builds the phrase from the sayBefore and
 * sayAfter text and posts SmsSpeechRunnable on mainHandler. TorchBlinker and the flashing flag
 * share mainHandler, cameraManager and cameraId, and onDestroy turns the torch off.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SMS;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import speech.SmsSpeechRunnable;

import timeutil.CalendarTimeFormatter;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class SmsProcessingService extends Service {

    public static final int NO_VALUE = 0;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TextToSpeech textToSpeech;
    public int delayTimes;
    public String sayBefore;
    public String sayAfter;
    public int delayCounter = 0;
    public boolean ringSwitch, announceContent, announceTitle;
    public int repeatTimes, speechVolume;
    public int speechRate;
    public float speechPitch;
    public AudioManager audioManager;
    public boolean flashlightForSms;
    public boolean doNotDisturb, specificTime, inDisturbWindow, disturbFlashAlert, disturbSmsAnnounce, untilTurnedOff;
    public CameraManager cameraManager;
    public String cameraId = null;
    public boolean flashing = false;
    /**
     * TorchBlinker holds this service and reads its flashing, cameraManager, cameraId and
     * mainHandler fields on every pass.
     */
    public final TorchBlinker torchBlinker = new TorchBlinker(this);

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // The first camera id is used for the torch. A camera access failure ends onCreate
            // with a RuntimeException.
            cameraId = cameraManager.getCameraIdList()[0];
        } catch (CameraAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any non-null action is accepted, and missing extras become empty strings.
        if (intent != null && intent.getAction() != null) {
            String senderName = intent.hasExtra("sender_name") ? intent.getStringExtra("sender_name") : "";
            String senderMessage = intent.hasExtra("sender_message") ? intent.getStringExtra("sender_message") : "";
            // Initialize audio manager
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Load preferences
            SharedPreferences pref = getSharedPreferences(getPackageName() + "_Pref", MODE_PRIVATE);
            // Used as delayCounter * delayTimes * 1000 ms. Because delayCounter is reset to 0
            // first, the delay is 0 * 5 * 1000 = 0 ms.
            delayTimes = pref.getInt("delayTimes_sms", 5);
            sayBefore = pref.getString("sayBefor_sms", getString(R.string.sms_from));
            sayAfter = pref.getString("sayAfter_sms", "");
            announceContent = pref.getBoolean("announceContent_sms", false);
            announceTitle = pref.getBoolean("announceTitle_sms", true);
            // When this is true, handleSms returns and nothing is spoken.
            ringSwitch = pref.getBoolean("switchState_ring_sms", false);
            repeatTimes = pref.getInt("repeatTimes_sms", 1);

            speechRate = pref.getInt("speech_rate", 100);
            speechPitch = pref.getFloat("speech_pitch", 0.99f);
            speechVolume = pref.getInt("speech_volume", 200);
            flashlightForSms = pref.getBoolean("flashlight_sms", false);

            doNotDisturb = pref.getBoolean("IsDoNotDisturb", false);
            untilTurnedOff = pref.getBoolean("Is_untill_off", false);
            specificTime = pref.getBoolean("Is_SpecificTime", false);
            disturbSmsAnnounce = pref.getBoolean("disturb_sms_anc", false);
            disturbFlashAlert = pref.getBoolean("disturb_flash_alert", false);

            Calendar calendar = Calendar.getInstance();
            // When no schedule is stored, the window defaults to the current time through one hour
            // later.
            String predefinedCallStartTime = pref.getString("startTime", CalendarTimeFormatter.formatTime(calendar));
            calendar.add(Calendar.HOUR, 1);    // Add 1 hour
            String predefinedCallEndTime = pref.getString("endTime", CalendarTimeFormatter.formatTime(calendar));

            Set<String> selectedDays = pref.getStringSet("selectedDays", new HashSet<String>());

            inDisturbWindow = CalendarTimeFormatter.isWithinSchedule(predefinedCallStartTime, predefinedCallEndTime, selectedDays);
            // The same two mute rules as for chat messages apply, gated by disturb_sms_anc.
            if ((disturbSmsAnnounce && doNotDisturb && untilTurnedOff) || (specificTime && disturbSmsAnnounce && inDisturbWindow)){
                return Service.START_NOT_STICKY;
            }
            // Handle SMS message announcement logic
            handleSms(senderName, senderMessage);
        }
        return Service.START_NOT_STICKY; // Set to START_NOT_STICKY
    }

    public final void handleSms(String senderName, String senderMessage) {
        if (ringSwitch) {
            return;
        }

        String numberType = "name";
        // Any digit moves the digits to the end. "+44 20" becomes "+  4420", which starts with "+"
        // and so is a number. "Bank 0123" becomes "Bank  0123", which is still a name. "123"
        // becomes " 123", which starts with "1" and so also counts as a name.
        if (senderName != null && senderName.matches(".*\\d.*")) { // Check if senderName contains any digit
            // Extract the numeric part and remove any non-numeric characters
            String numericPart = senderName.replaceAll("[^0-9]", "");
            // Extract the non-numeric part
            String nonNumericPart = senderName.replaceAll("[0-9]", "");
            // Log both parts
            System.out.println("Processing number: " + numericPart);
            System.out.println("Processing non-numeric part: " + nonNumericPart);
            senderName = nonNumericPart + " " + numericPart;
            numberType = senderName.trim().startsWith("+") || senderName.trim().startsWith("0") ? "number" : "name";
        }
        speakSms(senderName, senderMessage, numberType);
    }

    public final void speakSms(String senderName, String senderMessage, String numberType) {
        // From handleSms, numberType is one of the two interned literals, so == matches. Any other
        // string selects neither branch, and nothing is spoken.
        if (numberType == "name") {
            delayCounter = 0;
            // For example, with sayBefore "From", name "Ann" and an empty sayAfter, the phrase is
            // "From Ann ".
            final String speechText = sayBefore + " " + senderName + " " + sayAfter;
            scheduleSpeech(delayCounter * delayTimes * 1000L, speechText, senderMessage);
        } else if (numberType == "number") {
            // After "+" is removed, only digits are spoken. "+  4420" gives "four four two zero".
            String text = senderName.replace("+", "");
            String[] digitWords = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
            StringBuilder result = new StringBuilder();
            char[] digits = text.toCharArray();
            for (char d : digits) {
                if (Character.isDigit(d)) {
                    int value = Character.getNumericValue(d);
                    result.append(digitWords[value]).append(" ");
                }
            }
            delayCounter = 0;
            String smsNumber = result.toString().trim();
            final String speechText = sayBefore + " " + smsNumber + " " + sayAfter;
            scheduleSpeech(delayCounter * delayTimes * 1000L, speechText, senderMessage);
        }
    }

    /**
     * The second parameter receives the whole spoken phrase, not only the name.
     */
    public final void scheduleSpeech( long delay, String senderName, String senderContent) {
        mainHandler.postDelayed(new SmsSpeechRunnable(this, senderName, senderContent), delay);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (flashing) {
            // Clearing flashing first turns any later TorchBlinker pass into a no-op.
            flashing = false;
            mainHandler.removeCallbacks(torchBlinker);
            try {
                cameraManager.setTorchMode(cameraId, false); // Turn off flashlight
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

}
