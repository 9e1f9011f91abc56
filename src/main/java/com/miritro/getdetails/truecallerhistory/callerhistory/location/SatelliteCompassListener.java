/*
 * On each heading from CompassListener, stores it as the bearing of SatelliteCompassActivity,
 * turns the hands image against it and writes its text under the dial. It uses a HeadingFormatter
 * built once with the listener.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.location;

import com.miritro.getdetails.truecallerhistory.callerhistory.compass.CompassListener;
import com.miritro.getdetails.truecallerhistory.callerhistory.compass.HeadingFormatter;
import com.miritro.getdetails.truecallerhistory.callerhistory.locationClass.SatelliteCompassActivity;

/** Turns the satellite compass's hands against the heading and names it under the dial. */
public final class SatelliteCompassListener implements CompassListener.Listener {
    public final SatelliteCompassActivity activity;
    public final HeadingFormatter names;

    public SatelliteCompassListener(SatelliteCompassActivity activity) {
        this.activity = activity;
        this.names = new HeadingFormatter(activity);
    }

    @Override
    public void onNewAzimuth(float azimuth) {
        activity.bearing = azimuth;
        activity.handsImage.setRotation(-azimuth);
        // For example, 44.6 reads "45° NE", and 359.6 rounds to 360, which wraps to "0° N".
        activity.sotwLabel.setText(names.format(azimuth));
    }
}
