package session;

import android.telecom.CallAudioState;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.service.CallManagerService;

/**
 * Audio state of the call screens: whether the call is on hold, and the bluetooth route of the
 * call it belongs to.
 */
public final class CallSession {
    public static boolean onHold;
    public boolean bluetoothOn;

    /** A bluetooth headset is there to take the call's sound. */
    public static boolean canSwitchBluetooth() {
        CallManagerService service = CallManagerService.instance;
        CallAudioState state = service == null ? null : service.getCallAudioState();
        return state != null && (state.getSupportedRouteMask() & CallAudioState.ROUTE_BLUETOOTH) != 0;
    }

    /** Moves the call's sound to bluetooth, or back to the earpiece, as bluetoothOn says. */
    public void switchBluetooth() {
        CallManagerService service = CallManagerService.instance;
        if (service != null) {
            service.setAudioRoute(bluetoothOn ? CallAudioState.ROUTE_BLUETOOTH : CallAudioState.ROUTE_EARPIECE);
        }
    }
}
