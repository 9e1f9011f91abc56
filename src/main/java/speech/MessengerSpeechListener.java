package speech;

import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps.NotificationService;

/**
 * Init listener of the messenger announcer's engine: once it is ready it applies the Audio
 * settings and speaks the text the given number of times, the given delay (seconds) before each
 * (-1 times: until the call is taken).
 */
public final class MessengerSpeechListener implements TextToSpeech.OnInitListener, Runnable {
    public final NotificationService service;
    public final int times;
    public final String text;
    public final long delaySeconds;
    public TextToSpeech engine;
    public int spoken = 0;

    public MessengerSpeechListener(NotificationService service, int times, String text, long delaySeconds) {
        this.service = service;
        this.times = times;
        this.text = text;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public void onInit(int status) {
        engine = service.textToSpeech;
        if (status != TextToSpeech.SUCCESS || engine == null) {
            return;
        }
        engine.setSpeechRate(service.speechRate / 100f);
        engine.setPitch(service.speechPitch);
        AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (service.speechVolume / 100f * max), 0);
        service.mainHandler.postDelayed(this, delaySeconds * 1000L);
    }

    @Override
    public void run() {
        if (service.callActive) {
            return;
        }
        engine.speak(text, TextToSpeech.QUEUE_ADD, null, "messenger" + spoken);
        spoken++;
        if (times == -1 || spoken < times) {
            service.mainHandler.postDelayed(this, delaySeconds * 1000L);
        }
    }
}
