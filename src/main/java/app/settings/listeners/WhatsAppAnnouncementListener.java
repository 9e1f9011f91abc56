/*
 * Saves one of two unrelated switches picked by type. Type 0 writes the Do Not Disturb message
 * announcement key through the activity's editor. Any other value writes the SMS flashlight key
 * through the editor passed in as owner.
 */
package app.settings.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.miritro.getdetails.truecallerhistory.callerhistory.DoNotDisturb.DonotDisturbActivity;

// type == 0: DND WhatsApp announcement switch, owner is the DonotDisturbActivity
// otherwise: SMS flashlight switch, owner is a SharedPreferences.Editor
public final class WhatsAppAnnouncementListener implements CompoundButton.OnCheckedChangeListener {

    public final int type;
    public final Object owner;

    public WhatsAppAnnouncementListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.type) {
            case 0: {
                DonotDisturbActivity activity = (DonotDisturbActivity) owner;
                activity.prefsEditor.putBoolean("disturb_whatsapp_anc", isChecked);
                activity.prefsEditor.apply();
                return;
            }
            // Here owner must be a SharedPreferences.Editor; any other object makes the cast throw
            // ClassCastException.
            default: {
                ((SharedPreferences.Editor) this.owner).putBoolean("flashlight_sms", isChecked);
                ((SharedPreferences.Editor) this.owner).apply();
                return;
            }
        }
    }
}
