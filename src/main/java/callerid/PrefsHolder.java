package callerid;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

public final class PrefsHolder {
    public static final PrefsHolder.Factory FACTORY = new Factory();
    public static volatile SharedPreferences prefs;

    public static final class Factory {
        /**
         * Each call replaces the shared static prefs and returns a new holder; locking serialises
         * concurrent calls.
         */
        public final PrefsHolder create(Context context) {
            synchronized (this) {
                SharedPreferences sharedPreferences = context.getSharedPreferences(
                        "androidx.multidex.sharedPref", Context.MODE_PRIVATE);
                PrefsHolder.prefs = sharedPreferences;
                return new PrefsHolder();
            }
        }

        /**
         * Stores the video every call screen plays, once create has opened the file.
         */
        public final void setCommonTheme(Uri videoUri) {
            PrefsHolder.prefs.edit().putString("common_theme", videoUri.toString()).apply();
        }
    }
}
