package speech;

import android.speech.tts.TextToSpeech;

import com.miritro.getdetails.truecallerhistory.callerhistory.Battery.BatteryReceiver;

/**
 * Init listener of the battery alert's engine: once it is ready it takes the rate and pitch the
 * receiver read from the Audio settings.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final BatteryReceiver receiver;

    public TtsInitListener(BatteryReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS && receiver.tts != null) {
            receiver.tts.setSpeechRate(receiver.speechRate / 100f);
            receiver.tts.setPitch(receiver.speechPitch);
        }
    }
}
