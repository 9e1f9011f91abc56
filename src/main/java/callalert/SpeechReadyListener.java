package callalert;

import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import com.miritro.getdetails.truecallerhistory.callerhistory.Call.IncommingCallReceiver;

/**
 * Init listener of the call announcer's engine: once it is ready it applies the stored rate, pitch
 * and volume, then speaks the caller text the stored number of times, the stored delay before
 * each one (-1 times: until the call is answered or ends).
 */
public final class SpeechReadyListener implements TextToSpeech.OnInitListener, Runnable {
    public final IncommingCallReceiver receiver;
    public final String text;
    public final int gapSeconds;
    public final int times;

    public SpeechReadyListener(IncommingCallReceiver receiver, String text, int gapSeconds, int times) {
        this.receiver = receiver;
        this.text = text;
        this.gapSeconds = gapSeconds;
        this.times = times;
    }

    @Override
    public void onInit(int status) {
        TextToSpeech engine = IncommingCallReceiver.speech;
        if (status != TextToSpeech.SUCCESS || engine == null) {
            return;
        }
        engine.setSpeechRate(receiver.speechRate / 100f);
        engine.setPitch(receiver.speechPitch);
        AudioManager audioManager = (AudioManager) receiver.context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // The volume bar is a percentage of the stream's maximum, as on the Audio screen.
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (receiver.speechVolume / 100f * max), 0);
        }
        receiver.handler.postDelayed(this, gapSeconds * 1000L);
    }

    @Override
    public void run() {
        if (IncommingCallReceiver.callEnded) {
            return;
        }
        IncommingCallReceiver.speakText(receiver, text);
        receiver.repeatIndex++;
        if (times == -1 || receiver.repeatIndex < times) {
            receiver.handler.postDelayed(this, gapSeconds * 1000L);
        }
    }
}
