/*
 * Robolectric tests of the Audio settings screen. They move its seek bars, click its switches and
 * buttons, then check what lands in the "_Pref" shared preferences, the media stream volume and
 * the test engine. Each test builds an activity with setup(), and a later activity in the same
 * test reads back what an earlier one saved.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.SeekBar;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class AudioActivityTest {

    @Test
    public void saveStoresMovedBarsAndRestorePutsDefaultsBack() {
        AudioActivity activity = Robolectric.buildActivity(AudioActivity.class).setup().get();
        SeekBar rate = activity.findViewById(R.id.seekBarSpeechRate);
        SeekBar pitch = activity.findViewById(R.id.seekBarSpeechPitch);
        SeekBar volume = activity.findViewById(R.id.seekBarVolume);
        // Rate progress is in hundredths of the normal rate, so 150 is one and a half times normal
        // speed and is stored unchanged.
        rate.setProgress(150);
        // Pitch progress 120 is expected back as the float 1.2, so the screen stores pitch
        // progress divided by 100.
        pitch.setProgress(120);
        volume.setProgress(50);
        activity.findViewById(R.id.save).performClick();

        // The settings file is the package name plus "_Pref", the same file the other tests seed
        // and read.
        SharedPreferences prefs = activity.getSharedPreferences(
                activity.getPackageName() + "_Pref", Context.MODE_PRIVATE);
        assertEquals(150, prefs.getInt("speech_rate", 0));
        assertEquals(1.2f, prefs.getFloat("speech_pitch", 0f), 0.001f);
        assertEquals(50, prefs.getInt("speech_volume", 0));

        // A reopened screen shows what was saved.
        AudioActivity reopened = Robolectric.buildActivity(AudioActivity.class).setup().get();
        assertEquals(150, ((SeekBar) reopened.findViewById(R.id.seekBarSpeechRate)).getProgress());

        // After restore and then save, the stored values must be the defaults: rate 100, pitch 1.0
        // and volume 200.
        reopened.findViewById(R.id.restore).performClick();
        reopened.findViewById(R.id.save).performClick();
        assertEquals(100, prefs.getInt("speech_rate", 0));
        assertEquals(1.0f, prefs.getFloat("speech_pitch", 0f), 0.001f);
        assertEquals(200, prefs.getInt("speech_volume", 0));
    }

    @Test
    public void openingTheScreenSetsTheMediaVolumeToTheSavedOne() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the saved volume is in place before the activity is
        // built and reads it.
        context.getSharedPreferences(context.getPackageName() + "_Pref", Context.MODE_PRIVATE).edit()
                .putInt("speech_volume", 50).commit();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The stream starts at its maximum, so a lower volume afterwards can only come from
        // opening the screen.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        Robolectric.buildActivity(AudioActivity.class).setup();
        // A saved 50 out of 100 must give half the maximum in integer division; for a maximum of
        // 15 the expected volume is 7.
        assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void switchesAreStoredAsToggled() {
        AudioActivity activity = Robolectric.buildActivity(AudioActivity.class).setup().get();
        // Each switch is clicked once from its starting state, and both are then expected stored
        // as false, so each starts switched on.
        activity.announceOnSilentSwitch.performClick();
        activity.announceBluetoothSwitch.performClick();
        SharedPreferences prefs = activity.prefs;
        assertEquals(false, prefs.getBoolean("announce_on_silent", true));
        assertEquals(false, prefs.getBoolean("announce_on_bluetooth", true));
    }

    @Test
    public void testButtonSpeaksTheSample() {
        AudioActivity activity = Robolectric.buildActivity(AudioActivity.class).setup().get();
        ((SeekBar) activity.findViewById(R.id.seekBarSpeechRate)).setProgress(150);
        // The click creates activity.textToSpeech with its init listener, which the test then
        // fires itself with SUCCESS before running the main looper.
        activity.findViewById(R.id.test_speech).performClick();
        ShadowTextToSpeech tts = shadowOf(activity.textToSpeech);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();

        // The spoken line is the fixed sample text, whatever the rate bar showed at the tap.
        assertEquals("This is a Test Message from your Friend", tts.getLastSpokenText());
    }
}
