package common;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.miritro.getdetails.truecallerhistory.callerhistory.DoNotDisturb.DonotDisturbActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

/**
 * Do-not-disturb "specific time" switch (kind 1, the only one the screen uses): stored as
 * "Is_SpecificTime"; it and "until off" exclude each other, and one of them stays on while
 * do-not-disturb is on.
 */
public final class CheckedStateListener implements CompoundButton.OnCheckedChangeListener {
    public final DonotDisturbActivity activity;
    public final int kind;

    public CheckedStateListener(DonotDisturbActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.prefsEditor.putBoolean("Is_SpecificTime", isChecked);
        activity.prefsEditor.apply();
        activity.specificTimeEnabled = isChecked;
        if (isChecked) {
            activity.untilOffSwitch.setChecked(false);
            activity.enableSpecificDays();
        } else if (!activity.untilOffSwitch.isChecked() && activity.disturbModeSwitch.isChecked()) {
            activity.prefsEditor.putBoolean("Is_SpecificTime", true);
            activity.prefsEditor.apply();
            Toast.makeText(activity, activity.getString(R.string.at_least_one_mode_must_be_enabled),
                    Toast.LENGTH_SHORT).show();
            activity.specificTimeSwitch.setChecked(true);
        } else {
            activity.disableSpecificDays();
        }
    }
}
