/*
 * Checks how notifications from messenger apps are spoken, flashed and configured. A notification
 * is built and handed to a freshly set-up NotificationService. If a speech engine was created, the
 * test fires its init callback and advances the main looper so delayed and repeated speech can
 * run, then reads the spoken text. setUp resets the speech shadow and adds a camera, so each test
 * sees only its own engine and can switch the torch. The screen test taps switches and sheets and
 * reads the stored choices back from a second activity.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.widget.RadioButton;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessengerAnnouncerTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences(context.getPackageName() + "_Pref", Context.MODE_PRIVATE);
        CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Clears the last engine from an earlier test, so a null engine below means this
        // notification created none.
        ShadowTextToSpeech.reset();
    }

    /** Hands a posted notification to the listener as the system does, then lets the engine speak. */
    private StatusBarNotification notification(String packageName, String title, String text) {
        Notification notification = new Notification.Builder(context, "chats")
                .setContentTitle(title).setContentText(text).build();
        // Uses the app package as both package and op package, notification id 1 and the current
        // user, the same fields the system fills when it posts.
        return new StatusBarNotification(packageName, packageName, 1, null,
                Process.myUid(), 0, notification, Process.myUserHandle(), null, System.currentTimeMillis());
    }

    private List<String> post(String packageName, String title, String text) {
        NotificationService service = Robolectric.setupService(NotificationService.class);
        service.onNotificationPosted(notification(packageName, title, text));
        shadowOf(Looper.getMainLooper()).idle();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // No engine means the service chose not to speak, so the test returns null.
        if (engine == null) {
            return null;
        }
        // The shadow engine does not call its init listener, so the test calls it with SUCCESS to
        // let speech start.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // 30 seconds of looper time covers the announce delay and every repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        return shadowOf(engine).getSpokenTextList();
    }

    @Test
    public void messengerMessageSpeaksTheSender() {
        // A repeat count of 2 gives two spoken lines for one message.
        prefs.edit().putInt("wpmsg_repeatTimes", 2).commit();
        List<String> spoken = post("com.whatsapp", "Bob", "See you at six");
        assertEquals(2, spoken.size());
        assertEquals("WhatsApp Message from Bob", spoken.get(0));
    }

    @Test
    public void messengerCallSpeaksTheCallerDigits() {
        // The title "+1 23" is spoken as "one two three", so the plus sign and the space are
        // dropped.
        List<String> spoken = post("com.whatsapp", "+1 23", "Incoming voice call");
        assertEquals("WhatsApp voice call from one two three", spoken.get(0));
    }

    @Test
    public void aMessageDuringACallsFlashLetsTheFlashFinish() {
        prefs.edit().putInt("repeatFlashTimes", 2).commit();
        NotificationService service = Robolectric.setupService(NotificationService.class);
        // A call notification starts the flash, and the message that follows arrives while the
        // flash is still running.
        service.onNotificationPosted(notification("com.whatsapp", "Bob", "Incoming voice call"));
        service.onNotificationPosted(notification("com.google.android.apps.messaging", "Ann", "Hi"));
        // Five seconds of looper time lets two flashes finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The flash ran its course and stopped, so the next call flashes again.
        assertEquals(false, prefs.getBoolean("isFlashing", true));
    }

    @Test
    public void otherPackagesOrAMutedAnnouncerSpeakNothing() {
        // A package the service does not handle creates no engine.
        assertNull(post("com.example.chat", "Bob", "Hello"));
        // With "wp_mute" set, even a WhatsApp message speaks nothing.
        prefs.edit().putBoolean("wp_mute", true).commit();
        assertNull(post("com.whatsapp", "Bob", "Hello"));
    }

    @Test
    public void choicesAreStoredAndShownAgain() {
        WhatsAppActivity activity = Robolectric.buildActivity(WhatsAppActivity.class).setup().get();
        activity.muteSwitch.performClick();
        activity.findViewById(R.id.wp_anuce_time_call).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // time_continue is the continuous choice, shown as "Continuously".
        sheet.findViewById(R.id.time_continue).performClick();
        sheet.findViewById(R.id.save).performClick();
        activity.findViewById(R.id.wp_dely_time).performClick();
        sheet = ShadowDialog.getLatestDialog();
        ((android.widget.SeekBar) sheet.findViewById(R.id.seekBarDelay)).setProgress(7);
        sheet.findViewById(R.id.save).performClick();

        WhatsAppActivity reopened = Robolectric.buildActivity(WhatsAppActivity.class).setup().get();
        assertTrue(reopened.muteSwitch.isChecked());
        assertEquals("Continuously", reopened.callRepeatText.getText().toString());
        assertEquals("7 sec", reopened.msgDelayText.getText().toString());

        // A stored four shows four alone.
        prefs.edit().putInt("wpcall_repeatTimes", 4).commit();
        reopened.findViewById(R.id.wp_anuce_time_call).performClick();
        sheet = ShadowDialog.getLatestDialog();
        // Only the radio button for the stored count is checked, so 4 checks time4 and leaves
        // time_continue unchecked.
        assertTrue(((RadioButton) sheet.findViewById(R.id.time4)).isChecked());
        assertFalse(((RadioButton) sheet.findViewById(R.id.time_continue)).isChecked());
    }
}
