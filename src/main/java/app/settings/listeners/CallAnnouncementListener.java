/*
 * Persists the Do Not Disturb call announcement switch. Each toggle writes the new state under its
 * boolean key through the activity's shared editor and applies it at once.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.miritro.getdetails.truecallerhistory.callerhistory.DoNotDisturb.DonotDisturbActivity;

// Saves the DND call announcement switch.
public final class CallAnnouncementListener implements CompoundButton.OnCheckedChangeListener {
    public final DonotDisturbActivity activity;

    public CallAnnouncementListener(DonotDisturbActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.prefsEditor.putBoolean("disturb_call_anc", isChecked);
        this.activity.prefsEditor.apply();
    }
}
