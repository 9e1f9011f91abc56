package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Stand-in for Google Maps: a change of the camera. */
public final class CameraUpdate {
    interface Change {
        CameraPosition applyTo(CameraPosition camera);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition applyTo(CameraPosition camera) {
        return change.applyTo(camera);
    }
}
