package session;

import android.telecom.Call;
import android.telecom.CallAudioState;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.service.CallManagerService;

/**
 * The connected call's session on the call screens: whether the call is on hold, and its
 * bluetooth route.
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

    /** Puts the current call on hold, or takes it off hold when it is held; onHold follows. */
    public void toggleHold() {
        Call call = CallManagerService.currentCall;
        if (call != null) {
            onHold = call.getState() != Call.STATE_HOLDING;
            if (onHold) {
                call.hold();
            } else {
                call.unhold();
            }
        }
    }

    /** Moves the call's sound to bluetooth, or back to the earpiece, as bluetoothOn says. */
    public void switchBluetooth() {
        CallManagerService service = CallManagerService.instance;
        if (service != null) {
            service.setAudioRoute(bluetoothOn ? CallAudioState.ROUTE_BLUETOOTH : CallAudioState.ROUTE_EARPIECE);
        }
    }
}
