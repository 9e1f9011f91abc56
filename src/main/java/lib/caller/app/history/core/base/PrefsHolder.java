package lib.caller.app.history.core.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The settings of the other version's screens (recording switch, stored e-mail), in the app's
 * default preferences, with an editor at hand.
 */
public final class PrefsHolder {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PrefsHolder(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }
}
