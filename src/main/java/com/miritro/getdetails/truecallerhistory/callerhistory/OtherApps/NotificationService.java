/*
 * Reads posted notifications and, for a chat app and a fixed list of SMS apps, turns them into
 * spoken announcements and optional torch flashes. Each notification reloads every setting from
 * the "_Pref" shared preferences into fields, and the chat branch then checks the do-not-disturb
 * rules before it calls handleWhatsAppText. That method announces calls or messages through a new
 * TextToSpeech with MessengerSpeechListener and may call startFlashing. SMS-app notifications
 * resolve the sender to a contact name and are debounced on handler for 2 s before
 * DelayedTextRunnable runs. Torch blinking shares mainHandler, cameraManager, cameraId and the
 * flashing flag, which is mirrored to the "isFlashing" preference.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps;

import android.Manifest;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.ContactsContract;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;

import speech.MessengerSpeechListener;

import androidx.core.content.ContextCompat;

import timeutil.CalendarTimeFormatter;

import speech.DelayedTextRunnable;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NotificationService extends NotificationListenerService {

    /**
     * This file only ever sets this counter to 0, before each call or message announcement.
     */
    public int delayCounter = 0;
    public final Handler mainHandler = new Handler(Looper.getMainLooper()); // Handler for UI-thread operations
    public String lastText = "";
    /**
     * Keyed by sender identifier plus message text. This file only reads it: a missing key or a
     * false value lets the message be scheduled.
     */
    public final HashMap<String, Boolean> recentNotifications = new HashMap<>();
    /**
     * These flags are reloaded from preferences on every notification. callActive becomes true on
     * a calling or ringing text and false on an incoming-call text.
     */
    public boolean muted, messageAnnounce, callAnnounce, flashOn, flashing, callActive;
    public TextToSpeech textToSpeech;
    public AudioManager audioManager;
    public CameraManager cameraManager;
    public String cameraId = null;
    /**
     * Only flashCount is initialised here. It counts the torch pulses of the current startFlashing
     * run, and flashRepeatTimes comes from preferences with a default of 1.
     */
    public int flashRepeatTimes, flashCount = 0;
    private Handler handler = new Handler(Looper.getMainLooper());
    public int messageDelay, callDelay, speechVolume;
    public int messageRepeatTimes, callRepeatTimes;
    public float speechPitch;

    public int speechRate;
    public boolean flashlightForWhatsApp;
    public boolean downloadingDocument;

    public static final int NO_VALUE = 0;
    public SharedPreferences prefs;
    /**
     * These are loaded only on the chat-app branch, so the flash checks in handleWhatsAppText see
     * the values from that same notification.
     */
    public boolean disturbWhatsAppAnnounce, doNotDisturb, specificTime, inDisturbWindow, disturbFlashAlert, untilTurnedOff;


    /**
     * Keeps only the digit characters and maps each one to its English word, separated by single
     * spaces. For example, "+1 (23)" gives "one two three", and input with no digits gives an
     * empty string.
     */
    public static String digitsToWords(String input) {
        String[] digitWords = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
        StringBuilder result = new StringBuilder();

        char[] digits = input.toCharArray();

        for (char digit : digits) {
            if (Character.isDigit(digit)) {
                int value = Character.getNumericValue(digit);
                result.append(digitWords[value]).append(" ");
            }
        }

        // trim drops the space appended after the last word.
        return result.toString().trim();
    }

    /**
     * Exact, case-sensitive match against a fixed list of package names. The list is rebuilt on
     * every call.
     */
    public static boolean isMessagingApp(String packageName) {
        List<String> messagingApps = Collections.unmodifiableList(Arrays.asList(
                "com.oneplus.mms",
                "com.android.mms",
                "meet.chat.messages",
                "com.google.android.apps.messaging",
                "com.samsung.android.messaging",
                "com.sonyericsson.conversations",
                "com.htc.sense.mms",
                "com.miui.mipub",
                "com.jb.gosms",
                "com.concentriclivers.mms.com.android.mms",
                "fr.slvn.mms",
                "messenger.chat.sms.app.text.messages.messagingapp.schedule.message"
        ));

        return messagingApps.contains(packageName);
    }

    /**
     * True when every character is a digit, a parenthesis, a space, a hyphen or a plus. "+1 (555)
     * 010" is true and "Ann 5" is false, and an empty string is also true because the loop never
     * runs.
     */
    public static boolean isPhoneNumber(String text) {
        for (char c : text.toCharArray()) {
            if (!Character.isDigit(c) && c != '(' && c != ')' && c != ' ' && c != '-' && c != '+') {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        try {
            // Initialize audio manager
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Any failure below, including an empty camera list or the RuntimeException from the
            // catch, is caught by the outer catch, and the notification is then ignored.
            cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            try {
                cameraId = cameraManager.getCameraIdList()[0];
            } catch (CameraAccessException e) {
                throw new RuntimeException(e);
            }

            // Preferences are re-read on every notification, so changed settings apply to the next
            // notification without restarting the service.
            prefs = getSharedPreferences(getPackageName() + "_Pref", MODE_PRIVATE);
            muted = prefs.getBoolean("wp_mute", false);
            messageAnnounce = prefs.getBoolean("wp_message_announce", true);
            messageDelay = prefs.getInt("wp_msg_delay", 5);
            messageRepeatTimes = prefs.getInt("wpmsg_repeatTimes", 1);

            speechRate = prefs.getInt("speech_rate", 100);
            speechPitch = prefs.getFloat("speech_pitch", 0.99f);
            speechVolume = prefs.getInt("speech_volume", 200);

            callAnnounce = prefs.getBoolean("wp_call_announce", true);
            callDelay = prefs.getInt("wp_call_delay", 5);
            callRepeatTimes = prefs.getInt("wpcall_repeatTimes", 1);
            flashOn = prefs.getBoolean("IsflashOn", true);
            flashing = prefs.getBoolean("isFlashing", false);
            flashRepeatTimes = prefs.getInt("repeatFlashTimes", 1);
            flashlightForWhatsApp = prefs.getBoolean("flashlight_wpmessage", false);

            String app_pack = sbn.getPackageName();
            if (app_pack == null) {
                return;
            }
            Bundle extras = sbn.getNotification().extras;
            if (extras == null) {
                return;
            }
            if (app_pack != null) {
                if (app_pack.contains("com.whatsapp")) {
                    String title = extras.getString("android.title");
                    // A notification without "android.text" throws on toString here, and the outer
                    // catch then skips it.
                    String text = extras.getCharSequence("android.text").toString();

                    doNotDisturb = prefs.getBoolean("IsDoNotDisturb", false);
                    specificTime = prefs.getBoolean("Is_SpecificTime", false);
                    disturbWhatsAppAnnounce = prefs.getBoolean("disturb_whatsapp_anc", false);
                    disturbFlashAlert = prefs.getBoolean("disturb_flash_alert", false);
                    untilTurnedOff = prefs.getBoolean("Is_untill_off", false);

                    Calendar calendar = Calendar.getInstance();
                    // When no schedule is stored, the window defaults to the current time through
                    // one hour later.
                    String predefinedCallStartTime = prefs.getString("startTime", CalendarTimeFormatter.formatTime(calendar));
                    calendar.add(Calendar.HOUR, 1);    // Add 1 hour
                    String predefinedCallEndTime = prefs.getString("endTime", CalendarTimeFormatter.formatTime(calendar));

                    Set<String> selectedDays = prefs.getStringSet("selectedDays", new HashSet<String>());

                    inDisturbWindow = CalendarTimeFormatter.isWithinSchedule(predefinedCallStartTime, predefinedCallEndTime, selectedDays);
                    // The announcement is muted in two cases, both of which require
                    // disturb_whatsapp_anc: until-off mode, or schedule mode while inside the
                    // window. For example, with specificTime true and inDisturbWindow false, the
                    // message goes through.
                    if ( (disturbWhatsAppAnnounce && doNotDisturb && untilTurnedOff) || (specificTime && disturbWhatsAppAnnounce && inDisturbWindow) ){
                        return;
                    }

                    handleWhatsAppText(title,text);

                } else if (isMessagingApp(app_pack)) {
                    String sender = extras.getString("android.title"); // Sender's name or number
                    CharSequence text = extras.getCharSequence("android.text");

                    String contactName = null;
                    // Without READ_CONTACTS, contactName stays null and the raw title is used as
                    // the identifier.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                        ContentResolver contentResolver = getContentResolver();
                        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(sender));
                        String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};

                        Cursor cursor = contentResolver.query(uri, projection, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                // Takes the display name of the first matching contact only.
                                contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                            }
                            cursor.close();
                        }
                    }

                    // Use contact name if available; otherwise, use sender's raw number
                    String senderIdentifier = (contactName != null && !contactName.isEmpty()) ? contactName : sender;

                    if (text != null) {
                        lastText = text.toString(); // Last message text
                    }

                    // Skip if this is a summary or generic notification
                    boolean isSummary = (senderIdentifier != null && (senderIdentifier.toLowerCase().contains("new message") ||
                            senderIdentifier.matches("\\d+ (new|unread) messages")));
                    if (isSummary) {
                        return;
                    }

                    // Check recent notifications to avoid duplicate handling
                    if (!recentNotifications.containsKey(senderIdentifier + lastText) ||
                            !recentNotifications.get(senderIdentifier + lastText)) {
                        handler.removeCallbacksAndMessages(null); // Reset any pending handlers
                        // The message waits on its own handler, so this clears only an earlier
                        // message, not a flash step on mainHandler. Only the last notification in
                        // a 2 s burst gets handled.
                        handler.postDelayed(new DelayedTextRunnable(NotificationService.this, 4, senderIdentifier), 2000);
                    }

                } else if (app_pack.equals("com.snapchat.android")){
                    String title = extras.getString("android.title");
                    CharSequence text = extras.getCharSequence("android.text");
                }
            }

        } catch (Exception e) {
            // Notifications that cannot be read are ignored
            e.printStackTrace();
        }



    }

    /**
     * The checks run in order: mute, then call state, then the download gate, then call or message
     * announcement. A calling or ringing text does not return, so it still falls through to the
     * checks below.
     */
    public final void handleWhatsAppText(String title, String text) {

        if (muted) {
            return;
        }

        if (text.contains("Calling…") || text.contains("Ringing…")) {
            // Handle a calling or ringing notification
            callActive = true;

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("PhoneNumber", ""); // Clear the stored phone number
            editor.apply(); // Apply the changes asynchronously

            stopFlashing();
        }

        // While downloadingDocument is true, no call or message announcements are made in this
        // method.
        if (text.contains("Downloading document")) {
            downloadingDocument = true;
        } else if (!downloadingDocument) {
            // Determine notification type (Video Call or Voice Call)
            if (text.contains("Incoming video call") || text.contains("Incoming voice call")) {
                String callType = text.contains("Incoming video call") ? "video" : "voice";

                delayCounter = 0;

                // Reset callActive flag to false
                callActive = false;

                if (callAnnounce) {
                    // Build the announcement message
                    final String speechText = "WhatsApp " + callType + " call from " +
                            (isPhoneNumber(title) ? NotificationService.digitsToWords(title) : title);
                    int Repeat_Time = callRepeatTimes;
                    long delayCount = callDelay;
                    // A new TextToSpeech engine is created for each announcement and replaces the
                    // field. MessengerSpeechListener receives the repeat count and delay.
                    textToSpeech = new TextToSpeech(NotificationService.this, new MessengerSpeechListener(NotificationService.this, Repeat_Time, speechText, delayCount));

                    if (flashOn) {
                        // This local shadows the field; startFlashing resets the field to 0
                        // itself.
                        int flashCount = flashRepeatTimes;
                        // Flashing is suppressed under the same two do-not-disturb conditions as
                        // the announcement, but gated by disturb_flash_alert instead.
                        if (disturbFlashAlert && doNotDisturb && untilTurnedOff) {
                            // Flash alerts are muted until turned off
                        } else if (specificTime && disturbFlashAlert && inDisturbWindow) {
                            // Flash alerts are muted by the time schedule
                        } else {
                            startFlashing(flashCount);
                        }
                    }
                }

            } else if (messageAnnounce && !title.equals("WhatsApp")) {
                // Handle message announcement
                if (title.contains(": ~")){
                    int index = title.indexOf(": ~\u202f");
                    if (index == -1){
                        return;
                    } else {
                        title = title.substring(0,index);
                        System.out.println(title);
                    }
                }
                announceWhatsAppMessage(title);
            }
        }

    }

    public final void announceWhatsAppMessage(String title) {
        delayCounter = 0;
        // A title such as "+1 555" is treated as a number and spoken as digit words. Anything else
        // is spoken as written.
        String type = isPhoneNumber(title) ? "number" : "name";
        String text = "";
        if (type.equals("number")) {
            text = "WhatsApp Message from " + NotificationService.digitsToWords(title);
        } else {
            text = "WhatsApp Message from " + title;
        }
        final String speechText = text;
        int Repeat_Time = messageRepeatTimes;
        long delayCount = messageDelay;
        // Nothing to announce when the sender is empty
        if (!speechText.equals("WhatsApp Message from ")) {
            textToSpeech = new TextToSpeech(NotificationService.this, new MessengerSpeechListener( NotificationService.this, Repeat_Time, speechText, delayCount));
            // The screen's flash switch for messages, under the same do-not-disturb rules as calls.
            if (flashlightForWhatsApp && !(disturbFlashAlert && doNotDisturb && untilTurnedOff)
                    && !(specificTime && disturbFlashAlert && inDisturbWindow)) {
                startFlashing(flashRepeatTimes);
            }
        }

    }

    /**
     * Each step keeps the torch on for 300 ms, then re-posts after 1000 ms. With times = 3 there
     * are three flashes, and the fourth run calls stopFlashing, about 3.9 s in total. A stop in
     * between (flashing cleared) ends the steps.
     */
    public final void startFlashing(final int times) {
        // A call while a run is active does nothing, so overlapping notifications never stack
        // flash loops.
        if (!flashing) {
            flashing = true;
            flashCount = 0;
            SharedPreferences sharedPrefs = prefs;
            SharedPreferences.Editor editor = sharedPrefs.edit();
            // Persists the flag that flashRunnable reads. apply updates the in-memory value at
            // once.
            editor.putBoolean("isFlashing", true);
            editor.apply();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!flashing) {
                        return;
                    }
                    // flashCount runs 0..times-1 for the pulses. The run after that calls
                    // stopFlashing.
                    if (flashCount < times) {
                        try {
                            cameraManager.setTorchMode(cameraId, true); // Turn on flashlight
                            // Duration the flashlight stays on
                            mainHandler.postDelayed(() -> {
                                try {
                                    cameraManager.setTorchMode(cameraId, false); // Turn off flashlight
                                } catch (CameraAccessException e) {
                                    e.printStackTrace();
                                }
                            }, 300);
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                        }
                        flashCount++;
                        // Inside the anonymous class, this is the step Runnable itself, so the
                        // same step is re-posted.
                        mainHandler.postDelayed(this, 1000); // Delay between flashes
                    } else {
                        stopFlashing();
                    }
                }
            }, 0);
        }
    }

    /**
     * Clearing flashing makes any pending startFlashing step return at its first check. The torch
     * is then forced off in case a pulse was lit.
     */
    public final void stopFlashing() {
        if (flashing) { // Check if flashing is active before attempting to stop
            flashing = false;
            SharedPreferences sharedPref = prefs;
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("isFlashing", flashing);
            editor.apply();
            // Only queued posts of flashRunnable are removed here. Steps from startFlashing end by
            // seeing flashing as false.
            mainHandler.removeCallbacks(flashRunnable); // Stop flashing
            try {
                cameraManager.setTorchMode(cameraId, false); // Turn off flashlight
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each round takes about 1 s, waited on the handler. It repeats only while the stored isFlashing
     * flag is true.
     */
    public final Runnable flashRunnable = new Runnable() {
        @Override
        public void run() {
            SharedPreferences sharedPref = prefs;
            // Reads the preference, not the field, so a false written by stopFlashing ends the
            // loop on the next round.
            boolean isFlashing = sharedPref.getBoolean("isFlashing", false); // Default to false if "isFlashing" is not found
            if (isFlashing) { // Check the isFlashing flag
                try {
                    cameraManager.setTorchMode(cameraId, true); // Turn on flashlight
                    // Duration the flashlight stays on
                    mainHandler.postDelayed(() -> {
                        try {
                            cameraManager.setTorchMode(cameraId, false); // Turn off flashlight
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                        }
                        // In a lambda, this refers to the enclosing anonymous Runnable, so the
                        // whole round repeats.
                        mainHandler.postDelayed(this, 500); // Duration between flashes, then continue
                    }, 500);
                } catch (Exception e) {
                    e.printStackTrace(); // Handle exceptions appropriately
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return Service.START_NOT_STICKY; // Set to START_NOT_STICKY
    }

}
