package listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Flash-on-call master switch: stored as "IsflashOn" as soon as it is toggled; the announcers
 * read it before they flash.
 */
public final class FlashOnOffListener implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences.Editor editor;

    public FlashOnOffListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        editor.putBoolean("IsflashOn", isChecked).apply();
    }
}
