package com.miritro.getdetails.truecallerhistory.callerhistory.base;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.AdHostActivity;

/** The location screens: the app's ad-hosting screen, with their ask for fine and coarse location (code 100). */
public class BaseActivity extends AdHostActivity {
    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    public void requestLocationPermissions() {
        ActivityCompat.requestPermissions(this, LOCATION, 100);
    }

    /** True when both are held; otherwise asks for them. */
    public boolean checkLocationPermissions() {
        for (String permission : LOCATION) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                requestLocationPermissions();
                return false;
            }
        }
        return true;
    }
}
