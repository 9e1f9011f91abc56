/*
 * Checks the SMS announcer from incoming message to speech, plus its settings screen. receiveSms
 * builds a GSM PDU, sends the SMS-received broadcast, takes the service intent the receiver starts
 * and runs SmsProcessingService with it, then drives the speech shadow as the messenger tests do.
 * setUp registers FakeContactsProvider for the contacts authority with one contact, Alice at
 * 5550100, so a name lookup can succeed. The screen test changes the switches and each sheet, then
 * checks a second activity and the stored text.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SMS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;

import com.miritro.getdetails.truecallerhistory.callerhistory.FakeContactsProvider;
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

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmsAnnouncerTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences(context.getPackageName() + "_Pref", Context.MODE_PRIVATE);
        // The contacts provider is replaced here, so the app's number lookups reach
        // FakeContactsProvider.
        Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        // The phone list is static, so rows from an earlier test are cleared before Alice is
        // added.
        FakeContactsProvider.phones.clear();
        FakeContactsProvider.addContact("7", "Alice", "5550100", 2);
        CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ShadowTextToSpeech.reset();
    }

    /** A GSM SMS-DELIVER PDU from a national number with a 7-bit text. */
    private static byte[] deliverPdu(String number, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                 // no service centre
        pdu.write(0x04);                 // SMS-DELIVER
        // The address length counts digits, not bytes.
        pdu.write(number.length());
        pdu.write(0x81);
        // An odd digit count is padded with F, so "5550100" becomes "5550100F".
        String digits = number.length() % 2 == 0 ? number : number + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // Each byte holds a digit pair with its two digits swapped: "55" gives 0x55, "50"
            // gives 0x05, "10" gives 0x01 and "0F" gives 0xF0.
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00);                 // protocol
        pdu.write(0x00);                 // 7-bit alphabet
        // These seven fixed bytes fill the timestamp field that comes before the user data length.
        pdu.write(new byte[]{0x62, 0x60, 0x51, 0x21, 0x00, 0x00, 0x00}, 0, 7);
        // The length is the number of characters, each one 7 bits, not the number of bytes
        // written.
        pdu.write(text.length());
        int bits = 0;
        int buffer = 0;
        for (char c : text.toCharArray()) {
            // Appends each character's low 7 bits above the bits already held. For "Hi", 0x48 then
            // 0x69 shifted by 7 give 0x34C8, so 0xC8 is written and 0x34 is left over.
            buffer |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(buffer & 0xFF);
                buffer >>= 8;
                bits -= 8;
            }
        }
        // Writes any leftover bits as a last byte, such as the 0x34 left from "Hi".
        if (bits > 0) {
            pdu.write(buffer & 0xFF);
        }
        return pdu.toByteArray();
    }

    /** Delivers the SMS broadcast, runs the service it starts, and lets the engine speak. */
    private List<String> receiveSms(String number, String text) {
        context.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{deliverPdu(number, text)})
                .putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records a started service without running it, so the test builds the service
        // from that intent and starts it itself.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(SmsProcessingService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (engine == null) {
            return null;
        }
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        return shadowOf(engine).getSpokenTextList();
    }

    @Test
    public void smsFromAContactSpeaksTheNameAndTheMessage() {
        // Turns on reading the message content and sets two repeats.
        prefs.edit().putBoolean("announceContent_sms", true).putInt("repeatTimes_sms", 2).commit();
        List<String> spoken = receiveSms("5550100", "Hello there");
        assertEquals(2, spoken.size());
        // The number matches Alice's contact row, so her name is spoken, followed by the content.
        assertEquals("SMS from Alice Hello there", spoken.get(0));
    }

    @Test
    public void smsFromANumberSpeaksItsDigits() {
        // "05550199" matches no contact and has an even length, so it needs no F padding and is
        // spoken digit by digit.
        List<String> spoken = receiveSms("05550199", "Hi");
        assertEquals("SMS from zero five five five zero one nine nine", spoken.get(0));
    }

    @Test
    public void mutedAnnouncerSpeaksNothing() {
        // With this flag set no engine is created, so receiveSms returns null.
        prefs.edit().putBoolean("switchState_ring_sms", true).commit();
        assertNull(receiveSms("5550100", "Hello"));
    }

    @Test
    public void choicesAreStoredAndShownAgain() {
        SMSActivity activity = Robolectric.buildActivity(SMSActivity.class).setup().get();
        activity.titleSwitch.performClick();
        // With the title switch off, the before-and-after row stops taking clicks; the second tap
        // turns it back on.
        assertFalse(activity.afterBeforeLayout.isClickable());
        activity.titleSwitch.performClick();
        activity.contentSwitch.performClick();
        activity.ringModeSwitch.performClick();

        activity.findViewById(R.id.afetr_bfor_anunce).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.say_bfor_etxt)).setText("Message from");
        sheet.findViewById(R.id.save).performClick();

        activity.findViewById(R.id.sms_announce_timer).performClick();
        sheet = ShadowDialog.getLatestDialog();
        // time2 is stored as 2 and shown as "2 times".
        sheet.findViewById(R.id.time2).performClick();
        sheet.findViewById(R.id.save).performClick();

        activity.findViewById(R.id.ly_dely_smstime).performClick();
        sheet = ShadowDialog.getLatestDialog();
        ((android.widget.SeekBar) sheet.findViewById(R.id.seekBarDelay)).setProgress(3);
        sheet.findViewById(R.id.save).performClick();

        SMSActivity reopened = Robolectric.buildActivity(SMSActivity.class).setup().get();
        assertTrue(reopened.titleSwitch.isChecked());
        assertTrue(reopened.contentSwitch.isChecked());
        assertTrue(reopened.ringModeSwitch.isChecked());
        assertEquals("2 times", reopened.repeatText.getText().toString());
        assertEquals("3 sec", reopened.delayText.getText().toString());
        assertEquals("Message from", prefs.getString("sayBefor_sms", ""));
    }
}
