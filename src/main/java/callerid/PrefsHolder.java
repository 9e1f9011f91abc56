package callerid;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHolder {
    public static final PrefsHolder.Factory FACTORY = new Factory();
    public static volatile SharedPreferences prefs;

    public static final class Factory {
        /**
         * Each call replaces the shared static prefs and returns a new holder; locking serialises
         * concurrent calls. Mode 0 is private.
         */
        public final PrefsHolder create(Context context) {
            synchronized (this) {
                SharedPreferences sharedPreferences = context.getSharedPreferences(
                        "androidx.multidex.sharedPref", 0);
                PrefsHolder.prefs = sharedPreferences;
                return new PrefsHolder();
            }
        }
    }
}
