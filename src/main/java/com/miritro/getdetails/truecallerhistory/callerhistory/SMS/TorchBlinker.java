package com.miritro.getdetails.truecallerhistory.callerhistory.SMS;

/**
 * Each pass holds the main thread about 1 s (500 ms on, 500 ms off), then re-posts itself. The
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
                Thread.sleep(500); // Duration the flashlight stays on
                smsService.cameraManager.setTorchMode(smsService.cameraId, false); // Turn off flashlight
                Thread.sleep(500); // Duration between flashes
                smsService.mainHandler.post(this); // Continue the flashing loop
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
