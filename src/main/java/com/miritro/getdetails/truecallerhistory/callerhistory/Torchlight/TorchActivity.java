/*
 * Finds a camera with a flash when the screen opens and lets one button switch that camera's torch
 * on and off. onCreate walks the camera ids, keeps the first whose characteristics report a flash
 * in cameraId, and wires the button to ask setTorch for the opposite of torchOn. setTorch does the
 * switching and updates the label. When no camera reports a flash, cameraId stays null and each
 * press only shows the no_flash message.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Torchlight;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.ads.AdHostActivity;

/**
 * Torch screen (home tile 5): one button turns the camera's torch on and off.
 */
public class TorchActivity extends AdHostActivity {

    public CameraManager cameraManager;
    public String cameraId;
    /**
     * Mirrors the last state that was set successfully; it changes only after setTorchMode
     * returns, so a failed switch leaves both it and the label as they were.
     */
    public boolean torchOn = false;
    public Button torchButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_torch);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(view -> onBackPressed());
        loadBannerAd();

        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                // The characteristic can be null, so Boolean.TRUE.equals is used instead of
                // unboxing it.
                Boolean hasFlash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(hasFlash)) {
                    cameraId = id;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            // A failure here leaves cameraId null, which setTorch then reports as no flash.
            e.printStackTrace();
        }

        torchButton = findViewById(R.id.torch_toggle);
        torchButton.setOnClickListener(view -> setTorch(!torchOn));
    }

    public final void setTorch(boolean on) {
        if (cameraId == null) {
            Toast.makeText(this, R.string.no_flash, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            cameraManager.setTorchMode(cameraId, on);
            torchOn = on;
            // The label names the next action, so while the torch is lit the button reads
            // torch_off.
            torchButton.setText(on ? R.string.torch_off : R.string.torch_on);
            torchButton.setSelected(on);
        } catch (CameraAccessException e) {
            Toast.makeText(this, R.string.no_flash, Toast.LENGTH_SHORT).show();
        }
    }
}
