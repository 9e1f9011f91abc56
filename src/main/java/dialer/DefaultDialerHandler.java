package dialer;

import android.app.Activity;

/**
 * Runs once the app has become the default dialer: the tabs were built while they could show
 * nothing, so the screen is built again with its call log and contacts.
 */
public final class DefaultDialerHandler {
    public static void onDefaultDialerSet(Activity activity) {
        activity.recreate();
    }
}
