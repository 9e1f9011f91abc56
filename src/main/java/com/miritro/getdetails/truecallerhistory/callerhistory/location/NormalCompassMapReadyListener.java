package com.miritro.getdetails.truecallerhistory.callerhistory.location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.miritro.getdetails.truecallerhistory.callerhistory.locationClass.NormalCompassActivity;

/** Once the map is ready: drops the loading dialog and marks the phone's location on it. */
public final class NormalCompassMapReadyListener implements OnMapReadyCallback {
    public final NormalCompassActivity activity;

    public NormalCompassMapReadyListener(NormalCompassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        activity.googleMap = googleMap;
        activity.loadingDialog.dismiss();
        activity.showCurrentLocation();
    }
}
