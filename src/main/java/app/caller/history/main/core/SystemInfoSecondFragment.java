/*
 * Keeps the first tab's view and replaces only figures, which reads battery level and charging
 * state from the sticky battery intent, the core count from the runtime and the time since boot.
 */
package app.caller.history.main.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.SystemClock;

/** System usage, second tab: battery, processor cores and the time since the phone started. */
public class SystemInfoSecondFragment extends SystemInfoFirstFragment {

    @Override
    public String figures(Context context) {
        // A null receiver registers nothing and just returns the last sticky
        // ACTION_BATTERY_CHANGED intent.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        boolean plugged = battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        long minutes = SystemClock.elapsedRealtime() / 60000;
        // Level 45 on scale 50 gives 45 * 100 / 50 = 90%, and a scale of zero or less shows
        // "unknown". 135 minutes show as 2 h 15 min.
        return "Battery: " + (scale > 0 ? level * 100 / scale + "%" : "unknown") + (plugged ? " (charging)" : "")
                + "\nProcessor cores: " + Runtime.getRuntime().availableProcessors()
                + "\nUp time: " + minutes / 60 + " h " + minutes % 60 + " min";
    }
}
