package switches;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.miritro.getdetails.truecallerhistory.callerhistory.SMS.SMSActivity;

/**
 * SMS "announce the sender" switch: stored as "announceTitle_sms"; the before/after text row is
 * usable only while it is on.
 */
public final class TitleSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SMSActivity activity;
    public final SharedPreferences.Editor editor;

    public TitleSwitchListener(SMSActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        editor.putBoolean("announceTitle_sms", isChecked).apply();
        activity.titleAnnounced = isChecked;
        activity.updatePrefixRow();
    }
}
