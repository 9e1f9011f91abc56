/*
 * Robolectric tests of the call announcer. A ringing phone-state broadcast makes
 * IncommingCallReceiver look up the number stored under "PhoneNumber" in a fake contacts provider.
 * It then creates an engine and speaks the announcement the stored number of times, and an
 * off-hook broadcast shuts that engine down. Other tests cover the screening service that stores
 * the number, a repeated ring, the do-not-disturb window and the settings screen's sheets.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miritro.getdetails.truecallerhistory.callerhistory.FakeContactsProvider;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCallScreeningService;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;

import timeutil.CalendarTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class CallAnnouncerTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences(context.getPackageName() + "_Pref", Context.MODE_PRIVATE);
        // Contact queries go to FakeContactsProvider, seeded with one contact at 5550100; other
        // numbers are expected to be treated as unknown.
        Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        FakeContactsProvider.phones.clear();
        FakeContactsProvider.addContact("7", "Alice", "5550100", 2);
        // A camera with id "0" is registered, so any lookup for a camera finds one.
        CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // The receiver keeps its engine in a static field, and clearing it stops an engine from an
        // earlier test from carrying over.
        IncommingCallReceiver.speech = null;
    }

    /**
     * Sends a phone-state change and runs the looper so the receiver handles it.
     */
    private void send(String state) {
        context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rings with the number the screening service stored, lets the engine start, waits out the delay. */
    private ShadowTextToSpeech ring(String number) {
        prefs.edit().putString("PhoneNumber", number).commit();
        ShadowTextToSpeech.reset();
        context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        shadowOf(Looper.getMainLooper()).idle();
        // No engine means the receiver made no announcement for this ring, and the helper then
        // returns null.
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (engine == null) {
            return null;
        }
        ShadowTextToSpeech shadow = shadowOf(engine);
        // The init listener is fired by hand with SUCCESS, and 30 seconds of idling then covers
        // the delay and every repeat.
        shadow.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        return shadow;
    }

    @Test
    public void ringingFromAContactSpeaksPrefixNameAndSuffix() {
        // The expected text is the default prefix, the contact's name and "is calling"; two
        // repeats give two spoken entries.
        prefs.edit().putString("sayAfter", "is calling").putInt("repeatAnnouncementTimes", 2).commit();
        ShadowTextToSpeech tts = ring("5550100");
        assertEquals(2, tts.getSpokenTextList().size());
        assertEquals("Incoming call from Alice is calling", tts.getLastSpokenText());

        // Answering stops the engine.
        context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK));
        shadowOf(Looper.getMainLooper()).idle();
        // isShutdown shows that going off-hook released the engine.
        assertTrue(tts.isShutdown());
    }

    @Test
    public void unknownNumberSpeaksTheUnknownCallerTextOrTheDigits() {
        ShadowTextToSpeech tts = ring("5550199");
        // With no matching contact the default unknown-caller text is spoken, and the empty suffix
        // leaves a trailing space.
        assertEquals("Incoming call from Unknown number ", tts.getLastSpokenText());
        // Idle ends the first call before the next ring begins.
        send(TelephonyManager.EXTRA_STATE_IDLE);

        // With announceName off, an unknown number is read digit by digit: "+1 23" becomes "one
        // two three", with the plus sign and the space dropped.
        prefs.edit().putBoolean("announceName", false).commit();
        tts = ring("+1 23");
        assertEquals("Incoming call from one two three ", tts.getLastSpokenText());
    }

    @Test
    public void screeningStoresTheNumberAndLetsTheCallThrough() {
        // The Call.Details is built through the shadow API, and its handle field is set by
        // reflection to the tel: URI.
        android.telecom.Call.Details details = Shadow.newInstanceOf(android.telecom.Call.Details.class);
        ReflectionHelpers.setField(details, "mHandle", Uri.fromParts("tel", "5550100", null));
        CallService service = Robolectric.setupService(CallService.class);
        service.onScreenCall(details);
        assertEquals("5550100", prefs.getString("PhoneNumber", null));
        ShadowCallScreeningService shadow = Shadow.extract(service);
        // The screening response must not disallow the call.
        assertFalse(shadow.getLastRespondToCallInput().get().getCallResponse().getDisallowCall());
    }

    @Test
    public void aSecondRingOfTheSameCallStartsNoSecondAnnouncement() {
        prefs.edit().putString("PhoneNumber", "5550100").commit();
        send(TelephonyManager.EXTRA_STATE_RINGING);
        TextToSpeech first = IncommingCallReceiver.speech;
        send(TelephonyManager.EXTRA_STATE_RINGING);
        // A second ringing broadcast must leave the same static engine in place rather than create
        // a new one.
        assertSame(first, IncommingCallReceiver.speech);
    }

    @Test
    public void nothingIsSpokenInsideTheDoNotDisturbWindow() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar later = java.util.Calendar.getInstance();
        later.add(java.util.Calendar.MINUTE, 1);
        String today = new java.text.DateFormatSymbols(java.util.Locale.ENGLISH).getWeekdays()[now.get(java.util.Calendar.DAY_OF_WEEK)];
        // The window runs from now to one minute later today, with disturb_call_anc on, so a ring
        // inside it must create no engine.
        prefs.edit().putBoolean("IsDoNotDisturb", true).putBoolean("Is_SpecificTime", true)
                .putBoolean("disturb_call_anc", true)
                .putString("startTime", CalendarTimeFormatter.formatTime(now))
                .putString("endTime", CalendarTimeFormatter.formatTime(later))
                .putStringSet("selectedDays", new HashSet<>(Collections.singleton(today))).commit();
        assertNull(ring("5550100"));
    }

    @Test
    public void numberSpeechSwitchedOffKeepsTheUnknownRowGreyAfterResume() {
        ActivityController<CallAnnouncerActivity> screen = Robolectric.buildActivity(CallAnnouncerActivity.class).setup();
        // Switching number speech off must keep the unknown-caller row unclickable, even after a
        // pause and resume.
        screen.get().numberSwitch.performClick();
        screen.pause().resume();
        assertFalse(screen.get().unknownNameLayout.isClickable());
    }

    @Test
    public void choicesMadeInTheSheetsAreStoredAndShownAgain() {
        CallAnnouncerActivity activity = Robolectric.buildActivity(CallAnnouncerActivity.class).setup().get();

        activity.findViewById(R.id.afetr_bfor_anunce).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.say_bfor_etxt)).setText("Call from");
        ((EditText) sheet.findViewById(R.id.say_after_etxt)).setText("now");
        sheet.findViewById(R.id.save).performClick();

        activity.findViewById(R.id.unknown_n_anunce).performClick();
        sheet = ShadowDialog.getLatestDialog();
        // Choosing the name option and typing "Stranger" must later read "Custom name: Stranger".
        sheet.findViewById(R.id.radioAnnounceName).performClick();
        ((EditText) sheet.findViewById(R.id.editCustomName)).setText("Stranger");
        sheet.findViewById(R.id.save).performClick();

        activity.findViewById(R.id.ly_dely_time).performClick();
        sheet = ShadowDialog.getLatestDialog();
        ((SeekBar) sheet.findViewById(R.id.seekBarDelay)).setProgress(8);
        sheet.findViewById(R.id.save).performClick();

        activity.findViewById(R.id.ly_anuce_time).performClick();
        sheet = ShadowDialog.getLatestDialog();
        // The continue choice must later read "Continuously".
        sheet.findViewById(R.id.time_continue).performClick();
        sheet.findViewById(R.id.save).performClick();

        // A new activity must show the stored choices, and reopening the before/after sheet must
        // fill both fields with the saved texts.
        CallAnnouncerActivity reopened = Robolectric.buildActivity(CallAnnouncerActivity.class).setup().get();
        assertEquals("Custom name: Stranger", reopened.unknownAnnounceText.getText().toString());
        assertEquals("8 sec", reopened.delayProgressText.getText().toString());
        assertEquals("Continuously", reopened.repeatTimeText.getText().toString());
        reopened.findViewById(R.id.afetr_bfor_anunce).performClick();
        sheet = ShadowDialog.getLatestDialog();
        assertEquals("Call from", ((TextView) sheet.findViewById(R.id.say_bfor_etxt)).getText().toString());
        assertEquals("now", ((TextView) sheet.findViewById(R.id.say_after_etxt)).getText().toString());
    }
}
