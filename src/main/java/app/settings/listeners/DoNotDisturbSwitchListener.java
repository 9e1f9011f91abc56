/*
 * Handles the master Do Not Disturb switch by saving its state and then driving the activity's
 * mode switches and option controls. Turning it on selects the until-off mode and clears the
 * specific-time mode. Turning it off disables the options and specific days and leaves both mode
 * switches unchecked.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.miritro.getdetails.truecallerhistory.callerhistory.DoNotDisturb.DonotDisturbActivity;

// Main Do Not Disturb toggle: saves the state and resets the mode switches.
public final class DoNotDisturbSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DonotDisturbActivity activity;

    public DoNotDisturbSwitchListener(DonotDisturbActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The state is saved before the mode switches change, because their setChecked calls may
        // fire their own listeners.
        this.activity.prefsEditor.putBoolean("IsDoNotDisturb", isChecked);
        this.activity.prefsEditor.apply();

        this.activity.untilOffSwitch.setChecked(isChecked);
        this.activity.specificTimeSwitch.setChecked(false);

        if (!isChecked) {
            this.activity.disableDisturbOptions();
            this.activity.disableSpecificDays();
            this.activity.untilOffSwitch.setChecked(false);
            this.activity.specificTimeSwitch.setChecked(false);
        } else {
            this.activity.enableDisturbOptions();
        }
    }
}
