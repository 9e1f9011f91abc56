/*
 * Persists the ring-mode switch state under 'switchState_ring_sms' on every toggle, so the
 * activity restores it as the switch's checked state the next time it is created.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SMS;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class RingModeListener implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences preferences;

    public RingModeListener(SharedPreferences preferences) {

        this.preferences = preferences;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("switchState_ring_sms", isChecked); // Save the state
        editor.apply();

    }
}
