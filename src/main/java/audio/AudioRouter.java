package audio;

import android.media.AudioManager;
import android.telecom.CallAudioState;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.service.CallManagerService;

/**
 * Mute and speaker of the call screens: the phone's audio state, and the call's own through the
 * in-call service while a call is held there.
 */
public final class AudioRouter {
    private static final AudioRouter INSTANCE = new AudioRouter();

    public static AudioRouter getInstance() {
        return INSTANCE;
    }

    public void toggleMute(AudioManager audioManager) {
        boolean mute = !audioManager.isMicrophoneMute();
        audioManager.setMicrophoneMute(mute);
        if (CallManagerService.instance != null) {
            CallManagerService.instance.setMuted(mute);
        }
    }

    public void toggleSpeaker(AudioManager audioManager) {
        boolean speaker = !audioManager.isSpeakerphoneOn();
        audioManager.setSpeakerphoneOn(speaker);
        if (CallManagerService.instance != null) {
            CallManagerService.instance.setAudioRoute(speaker ? CallAudioState.ROUTE_SPEAKER : CallAudioState.ROUTE_EARPIECE);
        }
    }
}
