package speech;

import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.miritro.getdetails.truecallerhistory.callerhistory.SMS.SmsProcessingService;

/**
 * Announces one SMS: starts an engine with the Audio settings and speaks the sender phrase (when
 * the sender is announced) and the text (when the content is announced) the stored number of
 * times, the stored delay apart. The torch blinks meanwhile when flashing for SMS is on and not
 * silenced by do-not-disturb; the service stops once the last announcement has been spoken.
 */
public final class SmsSpeechRunnable implements Runnable, TextToSpeech.OnInitListener {
    public final SmsProcessingService service;
    public final String phrase;
    public final String content;
    public int spoken = 0;

    public SmsSpeechRunnable(SmsProcessingService service, String phrase, String content) {
        this.service = service;
        this.phrase = phrase;
        this.content = content;
    }

    @Override
    public void run() {
        boolean flashSilenced = (service.disturbFlashAlert && service.doNotDisturb && service.untilTurnedOff)
                || (service.specificTime && service.disturbFlashAlert && service.inDisturbWindow);
        if (service.flashlightForSms && !flashSilenced && service.cameraId != null) {
            service.flashing = true;
            service.mainHandler.post(service.torchBlinker);
        }
        service.textToSpeech = new TextToSpeech(service, this);
    }

    @Override
    public void onInit(int status) {
        TextToSpeech engine = service.textToSpeech;
        if (status != TextToSpeech.SUCCESS || engine == null) {
            service.stopSelf();
            return;
        }
        engine.setSpeechRate(service.speechRate / 100f);
        engine.setPitch(service.speechPitch);
        AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (service.speechVolume / 100f * max), 0);
        engine.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                if (spoken >= service.repeatTimes) {
                    service.stopSelf();
                }
            }

            @Override
            public void onError(String utteranceId) {
                service.stopSelf();
            }
        });
        speakOnce();
    }

    public void speakOnce() {
        String text = ((service.announceTitle ? phrase.trim() : "") + " " + (service.announceContent ? content : "")).trim();
        if (text.isEmpty()) {
            service.stopSelf();
            return;
        }
        spoken++;
        service.textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, "sms" + spoken);
        if (spoken < service.repeatTimes) {
            service.mainHandler.postDelayed(this::speakOnce, service.delayTimes * 1000L);
        }
    }
}
