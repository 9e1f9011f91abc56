/*
 * Lazily created singleton over the private preferences file "LangPrefrence", whose string reads
 * return an empty string for missing keys.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;

public final class LanguagePrefs {
    public static LanguagePrefs instance = null;

    public final SharedPreferences prefs;

    public LanguagePrefs(Context context) {
        this.prefs = context.getSharedPreferences("LangPrefrence", Context.MODE_PRIVATE);
    }

    public static LanguagePrefs getInstance(Context context) {
        // This is not synchronized, and the context from the first call is the one kept.
        if (instance == null) {
            instance = new LanguagePrefs(context);
        }
        return instance;
    }

    public final String getPref(String key) {
        return this.prefs.getString(key, "");
    }
}
