/*
 * Keeps shake settings in the app-private "shake_detector" preferences file, and save stores one
 * integer setting under the given key.
 */
package app.caller.history.common.core.features.shake;

import android.content.Context;
import android.content.SharedPreferences;

/** The shake settings that ShakeService reads: BACKGROUND, SHAKE_COUNT, SHAKE_INTERVAL, SENSIBILITY. */
public final class ShakePreferences {
    public final SharedPreferences sharedPreferences;

    public ShakePreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("shake_detector", Context.MODE_PRIVATE);
    }

    public void save(String key, int value) {
        // apply() queues the disk write and returns at once, but reads through these preferences
        // in this process see the new value straight away.
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
