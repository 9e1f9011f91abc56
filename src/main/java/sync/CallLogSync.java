package sync;

import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.CallLog;

/**
 * Marks how far the call log has been copied: "last_update_time" becomes the date of the newest
 * call-log row, so the next sync reads only rows after it. An empty call log marks nothing.
 */
public final class CallLogSync {
    public static void sync(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.DATE}, null, null, CallLog.Calls.DATE + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putLong("last_update_time", cursor.getLong(0)).apply();
            }
        }
    }
}
