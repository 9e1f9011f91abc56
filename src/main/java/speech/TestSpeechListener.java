package speech;

import android.speech.tts.TextToSpeech;

import com.miritro.getdetails.truecallerhistory.callerhistory.Audio.AudioActivity;

/**
 * Init listener of the Audio screen's test engine: once the engine is ready it takes the rate and
 * pitch the bars showed at the tap and speaks the test line.
 */
public final class TestSpeechListener implements TextToSpeech.OnInitListener {
    public final AudioActivity activity;
    public final int speechRate;
    public final float speechPitch;

    public TestSpeechListener(AudioActivity activity, int speechRate, float speechPitch) {
        this.activity = activity;
        this.speechRate = speechRate;
        this.speechPitch = speechPitch;
    }

    @Override
    public void onInit(int status) {
        TextToSpeech engine = activity.textToSpeech;
        if (status != TextToSpeech.SUCCESS || engine == null) {
            return;
        }
        // Bar progress is in hundredths of the normal rate.
        engine.setSpeechRate(speechRate / 100f);
        engine.setPitch(speechPitch);
        engine.speak("This is a Test Message from your Friend", TextToSpeech.QUEUE_FLUSH, null, null);
    }
}
