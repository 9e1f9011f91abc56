/*
 * Checks the entered phone number before going on to the map. An invalid number gets an error on
 * the input and stops there. A valid one clears any earlier error and asks the activity to open
 * the map, which handles the permission step.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.location;

import android.view.View;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;
import com.miritro.getdetails.truecallerhistory.callerhistory.locationClass.Location_MapActivity;

/** Takes a valid number on to the map; marks any other as invalid. */
public final class MapSubmitListener implements View.OnClickListener {
    public final Location_MapActivity activity;

    public MapSubmitListener(Location_MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.phoneNumberInput.isValid()) {
            activity.phoneNumberInput.setError(activity.getString(R.string.invalid_phone_number));
            return;
        }
        // Clearing the error matters, or the message from an earlier invalid tap would stay shown.
        activity.phoneNumberInput.setError(null);
        activity.openMapIfPermitted();
    }
}
