package callalert;

import android.hardware.camera2.CameraAccessException;

import com.miritro.getdetails.truecallerhistory.callerhistory.Call.IncommingCallReceiver;

/**
 * Blinks the torch the given number of times (half a second on, half a second off), counting in
 * the receiver's flashCount, then turns flashing off. A call that ends first (the stored
 * "isFlashing" flag turned false) stops it.
 */
public final class FlashRepeater implements Runnable {
    public final IncommingCallReceiver receiver;
    public final int count;

    public FlashRepeater(IncommingCallReceiver receiver, int count) {
        this.receiver = receiver;
        this.count = count;
    }

    @Override
    public void run() {
        // The stored flag, since the IDLE broadcast's receiver is another object.
        if (!receiver.prefs.getBoolean("isFlashing", false)) {
            return;
        }
        if (receiver.flashCount >= count) {
            receiver.stopFlashing();
            return;
        }
        try {
            receiver.cameraManager.setTorchMode(receiver.cameraId, true);
            receiver.handler.postDelayed(() -> {
                try {
                    receiver.cameraManager.setTorchMode(receiver.cameraId, false);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                receiver.flashCount++;
                receiver.handler.postDelayed(this, 500);
            }, 500);
        } catch (CameraAccessException e) {
            receiver.stopFlashing();
        }
    }
}
