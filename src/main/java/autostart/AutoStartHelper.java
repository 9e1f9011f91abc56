package autostart;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Opens a phone maker's auto-start settings screen.
 */
public final class AutoStartHelper {
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Throws when the screen can't be opened, so callers can try the next one. */
    public static void startIntent(Context context, String packageName, String className) {
        Intent intent = new Intent().setClassName(packageName, className);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
