/*
 * On each heading from CompassListener, stores it on NormalCompassActivity, turns the hands image
 * and writes the heading's text through the activity's HeadingFormatter.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.location;

import com.miritro.getdetails.truecallerhistory.callerhistory.compass.CompassListener;
import com.miritro.getdetails.truecallerhistory.callerhistory.locationClass.NormalCompassActivity;

/** Turns the compass hands against the heading and names it under the dial. */
public final class NormalCompassDirectionListener implements CompassListener.Listener {
    public final NormalCompassActivity activity;

    public NormalCompassDirectionListener(NormalCompassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNewAzimuth(float azimuth) {
        activity.currentAzimuth = azimuth;
        // The rotation is negative so the hands turn against the phone: at a heading of 90°, they
        // rotate -90° and the north mark keeps pointing north.
        activity.handsImage.setRotation(-azimuth);
        activity.sotwLabel.setText(activity.headingFormatter.format(azimuth));
    }
}
