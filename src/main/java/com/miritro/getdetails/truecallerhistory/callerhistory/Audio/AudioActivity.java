/*
 * Lets the user tune text-to-speech rate, pitch and volume plus two announcement switches, keeping
 * them in a private SharedPreferences file named after the package plus "_Pref". onCreate reads
 * stored values into the seek bars, switches and fields. The bar listeners only copy progress into
 * speechRate, speechPitch and speechVolume, which reach storage only when Save is tapped, while
 * the switches write through at once. Test speech and Restore read or set the bars and adjust the
 * music stream volume. The TextToSpeech engine is created lazily by Test speech and released on
 * pause or back, so a later test builds a fresh one.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.ads.AdHostActivity;

import speech.TestSpeechListener;

public class AudioActivity extends AdHostActivity {

    public SeekBar speechRateBar, volumeBar, speechPitchBar;
    public Button testSpeechButton;
    public SwitchCompat announceOnSilentSwitch;
    public Switch announceBluetoothSwitch;
    /**
     * Null until the first Test speech tap and reset to null whenever it is stopped and shut down;
     * the release paths and the test button use that null to tell whether an engine exists.
     */
    public TextToSpeech textToSpeech;
    public SharedPreferences prefs;
    public AudioManager audioManager;
    /**
     * Working values mirrored from the seek bars: rate and volume hold raw progress, where 100
     * means a 1.0 multiplier, and pitch holds progress divided by 100.
     */
    public int speechRate = 0;
    public int speechVolume = 0;
    public Float speechPitch = (float) 0.0;


    @Override
    public final void onBackPressed() {
        // Releasing here stops any speech still playing before the screen is left; the null check
        // keeps a second call from touching a shut-down engine.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        super.onBackPressed();
    }

    @Override
    public final void onPause() {
        // The engine is also released on every pause, so leaving the screen by any route frees it;
        // after returning, another Test speech tap is needed to recreate it.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        super.onPause();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After this release textToSpeech is null, so onBackPressed skips its own shutdown and the
                // engine is never shut down twice.
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    textToSpeech.shutdown();
                    textToSpeech = null;
                }
                onBackPressed();
            }
        });

        loadBannerAd();

        // The file name and keys used here are the only place these settings are kept, so any code
        // that reads them must use the same ones.
        prefs = getSharedPreferences(getPackageName() + "_Pref", MODE_PRIVATE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        speechRateBar = (SeekBar) findViewById(R.id.seekBarSpeechRate);
        // The default of 100 puts the rate bar at the value that Test speech turns into a 1.0
        // speech rate.
        speechRate = prefs.getInt("speech_rate", 100);
        speechRateBar.setProgress(speechRate);
        speechRateBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                speechRate = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        speechPitchBar = (SeekBar) findViewById(R.id.seekBarSpeechPitch);
        speechPitch = prefs.getFloat("speech_pitch", 0.99f);
        // Pitch is stored as a float but the bar works in hundredths, so the default 0.99 shows as
        // progress 99, and a progress of 150 later becomes 1.5.
        speechPitchBar.setProgress((int) (speechPitch * 100));
        speechPitchBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar specPitchBar, int yourProgressValue, boolean fromUser) {
                float newProgress = (float) (yourProgressValue / 100f);
                speechPitch = newProgress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        volumeBar = (SeekBar) findViewById(R.id.seekBarVolume);
        speechVolume = prefs.getInt("speech_volume", 200);
        volumeBar.setProgress(speechVolume);
        // The stored volume is applied to the music stream as soon as the screen opens, scaled
        // against that stream's maximum: with a maximum of 15 and a stored 50, 0.5 × 15 gives 7.5,
        // which truncates to 7.
        if (audioManager != null) {
            int volume_level = (int) (speechVolume / 100f * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume_level, 0);
        }
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                speechVolume = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        testSpeechButton = (Button) findViewById(R.id.test_speech);
        testSpeechButton.setSelected(true);
        testSpeechButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the bars rather than the fields, so a test uses the current unsaved
                // positions; a rate of 150 becomes 1.5 after division by 100.
                int testSpeechRate = speechRateBar.getProgress();
                float testSpeechPitch = speechPitchBar.getProgress() / 100f;
                // The first tap creates the engine, which speaks with the current rate and pitch
                // once it is ready; this branch also sets the volume when an engine exists.
                if (textToSpeech == null) {
                    textToSpeech = new TextToSpeech(getApplicationContext(), new TestSpeechListener(AudioActivity.this, testSpeechRate, testSpeechPitch));
                } else {
                    textToSpeech.setSpeechRate(testSpeechRate / 100f);
                    textToSpeech.setPitch(testSpeechPitch);
                    int volume = volumeBar.getProgress();
                    if (audioManager != null) {
                        int volume_level = (int) (volume / 100f * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume_level, 0);
                    }
                    // QUEUE_FLUSH drops any message still queued, so repeated taps restart the
                    // test instead of stacking messages.
                    textToSpeech.speak("This is a Test Message from your Friend", TextToSpeech.QUEUE_FLUSH, null, null);
                }
            }
        });

        Button restore = (Button) findViewById(R.id.restore);
        restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setProgress fires each bar's listener with fromUser false, so these calls also
                // reset speechRate, speechPitch (to 1.0) and speechVolume; nothing is stored until
                // Save is tapped.
                speechRateBar.setProgress(100);
                speechPitchBar.setProgress(100);
                volumeBar.setProgress(200);
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    int volume_level = (int) (200 / 100f * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume_level, 0);
                }
            }
        });


        Button save = (Button) findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three separate edits, each applied asynchronously, store the last bar positions,
                // including any set by Restore.
                prefs.edit().putFloat("speech_pitch", speechPitch).apply();
                prefs.edit().putInt("speech_rate", speechRate).apply();
                prefs.edit().putInt("speech_volume", speechVolume).apply();
                // Save also re-applies the volume to the music stream, passing flags 0 so no
                // system volume UI is shown.
                if (audioManager != null) {
                    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int volume_level = (int) (speechVolume / 100f * max);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume_level, 0);
                }
                Toast.makeText(AudioActivity.this, getString(R.string.saved_changes), Toast.LENGTH_SHORT).show();
            }
        });

        announceOnSilentSwitch = findViewById(R.id.switchAnnounceOnSilent);
        boolean isAnnounceOnSilent = prefs.getBoolean("announce_on_silent", true);
        announceOnSilentSwitch.setChecked(isAnnounceOnSilent);
        announceOnSilentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switch changes are written at once, unlike the seek bars, so they persist even
                // if Save is never tapped; both switches default to true when unset.
                prefs.edit().putBoolean("announce_on_silent", isChecked).apply();
            }
        });

        announceBluetoothSwitch = findViewById(R.id.switchAnnounceBluetooth);
        boolean isAnnounceBluetooth = prefs.getBoolean("announce_on_bluetooth", true);
        announceBluetoothSwitch.setChecked(isAnnounceBluetooth);
        announceBluetoothSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.edit().putBoolean("announce_on_bluetooth", isChecked).apply();
            }
        });
    }

}
