package timeutil;

import android.content.Context;

/**
 * Clock-time helper of the do-not-disturb window, shared by the announcers.
 */
public final class CalendarTimeFormatter {
    /**
     * Called once at app start. The helper keeps no state between calls, so there is nothing to
     * prepare.
     */
    public static void initialize(Context context) {
    }
}
