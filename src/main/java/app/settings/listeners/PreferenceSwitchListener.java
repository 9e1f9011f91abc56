/*
 * Handles two unrelated switches chosen by type. Type 0 saves the until-off mode and makes it
 * exclusive with the specific-time mode. It also refuses to leave Do Not Disturb on with no mode
 * selected. Any other type saves one boolean through the given editor.
 */
package app.settings.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.miritro.getdetails.truecallerhistory.callerhistory.DoNotDisturb.DonotDisturbActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

// type == 0: DND "until off" switch, owner is the DonotDisturbActivity
// otherwise: WhatsApp message flashlight switch, owner is a SharedPreferences.Editor
public final class PreferenceSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int type;
    public final Object owner;

    public PreferenceSwitchListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.type) {
            case 0: {
                DonotDisturbActivity activity = (DonotDisturbActivity) owner;
                activity.prefsEditor.putBoolean("Is_untill_off", isChecked);
                activity.prefsEditor.apply();
                if (isChecked) {
                    activity.specificTimeSwitch.setChecked(false);
                    activity.disableSpecificDays();
                }
                // At least one mode has to stay on while Do Not Disturb is enabled
                if (!activity.specificTimeSwitch.isChecked() && !isChecked && activity.disturbModeSwitch.isChecked()) {
                    activity.prefsEditor.putBoolean("Is_untill_off", true);
                    activity.prefsEditor.apply();
                    Toast.makeText(activity,
                            activity.getString(R.string.at_least_one_mode_must_be_enabled),
                            Toast.LENGTH_SHORT).show();
                    activity.untilOffSwitch.setChecked(true);
                    activity.disableSpecificDays();
                }
                return;
            }
            // Any nonzero type lands here. In that case owner must be a SharedPreferences.Editor,
            // or the cast throws ClassCastException.
            default: {
                ((SharedPreferences.Editor) this.owner).putBoolean("flashlight_wpmessage", isChecked);
                ((SharedPreferences.Editor) this.owner).apply();
                return;
            }
        }
    }
}
