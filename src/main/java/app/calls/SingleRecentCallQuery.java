/*
 * Callable that runs a given recent_calls query and maps only its first row to a RecentCall. It
 * returns null when the result is empty. It uses the DAO's database and keeps the query open
 * across calls, so it can be run again. The query is released only at finalization.
 */
package app.calls;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class SingleRecentCallQuery implements Callable {
    public final RoomSQLiteQuery query;
    public final RecentCallDaoImpl recentCallDaoImpl;

    public SingleRecentCallQuery(RecentCallDaoImpl recentCallDaoImpl, RoomSQLiteQuery query) {
        this.recentCallDaoImpl = recentCallDaoImpl;
        this.query = query;
    }

    /**
     * query.release() runs here at finalization, never inside call(); call() only closes its cursor.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() {
        // Unlike the DAO's direct reads, this runs without assertNotSuspendingTransaction.
        Cursor cursor = this.recentCallDaoImpl.database.query(this.query);
        try {
            // Indexes are found by name, so the query may select the columns in any order. All
            // seven must be present, or IllegalArgumentException is thrown.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int contactIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ContactId");
            int callerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callerName");
            int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
            int callTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callTime");
            int callTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callType");
            int callDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callDuration");
            RecentCall recentCall = null;
            // Rows after the first are ignored.
            if (cursor.moveToFirst()) {
                recentCall = new RecentCall();
                recentCall.id = cursor.getString(idIndex);
                recentCall.contactId = cursor.getString(contactIdIndex);
                recentCall.callerName = cursor.getString(callerNameIndex);
                recentCall.phoneNumber = cursor.getString(phoneNumberIndex);
                recentCall.callTime = cursor.getLong(callTimeIndex);
                recentCall.callType = cursor.getInt(callTypeIndex);
                recentCall.callDuration = cursor.getLong(callDurationIndex);
            }
            return recentCall;
        } finally {
            cursor.close();
        }
    }
}
