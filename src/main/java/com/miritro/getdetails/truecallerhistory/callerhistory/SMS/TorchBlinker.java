package com.miritro.getdetails.truecallerhistory.callerhistory.SMS;

/**
 * Each pass is about 1 s (500 ms on, 500 ms off, waited on the handler), then re-posts itself. The
 * loop ends when flashing is cleared or a camera call throws.
 */
public final class TorchBlinker implements Runnable {
    private final SmsProcessingService smsService;

    public TorchBlinker( SmsProcessingService smsProcessingService) {
        this.smsService = smsProcessingService;

    }

    @Override
    public void run() {
        if (smsService.flashing) {
            try {
                smsService.cameraManager.setTorchMode(smsService.cameraId, true); // Turn on flashlight
                // Duration the flashlight stays on
                smsService.mainHandler.postDelayed(() -> {
                    try {
                        smsService.cameraManager.setTorchMode(smsService.cameraId, false); // Turn off flashlight
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    smsService.mainHandler.postDelayed(this, 500); // Duration between flashes, then continue
                }, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
