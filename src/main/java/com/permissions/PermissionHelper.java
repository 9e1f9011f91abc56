package com.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Runtime permissions of the location screens, asked with request code 123. */
public final class PermissionHelper {
    public static final int REQUEST_CODE = 123;

    private PermissionHelper() {
    }

    /** Asks, as the location menu opens, for the location the number search and the compasses use. */
    public static void init(Activity activity) {
        checkAndRequest(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** True when permission is held; otherwise asks for it and answers false. */
    public static boolean checkAndRequest(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
        return false;
    }
}
