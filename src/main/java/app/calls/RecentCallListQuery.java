/*
 * Callable that runs the grouped recent-calls query and turns every row into a RecentCall in a
 * list. RecentCallDaoImpl hands it to Room's LiveData, which can call it again after each change
 * to recent_calls. So call() reuses the same query and closes only its cursor. The query is
 * released once, when this object is finalized.
 */
package app.calls;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RecentCallListQuery implements Callable {
    public final RoomSQLiteQuery query;
    public final RecentCallDaoImpl recentCallDaoImpl;

    public RecentCallListQuery(RecentCallDaoImpl recentCallDaoImpl, RoomSQLiteQuery query) {
        this.recentCallDaoImpl = recentCallDaoImpl;
        this.query = query;
    }

    /**
     * query.release() runs only here at finalization; call() closes only its cursor.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() {
        Cursor cursor = this.recentCallDaoImpl.database.query(this.query);
        try {
            // callTime resolves to the MAX(callTime) alias, so each item carries the latest call
            // time for its number.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int contactIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ContactId");
            int callerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callerName");
            int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
            int callTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callTime");
            int callTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callType");
            int callDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callDuration");
            // An empty result gives an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                RecentCall recentCall = new RecentCall();
                recentCall.id = cursor.getString(idIndex);
                recentCall.contactId = cursor.getString(contactIdIndex);
                recentCall.callerName = cursor.getString(callerNameIndex);
                recentCall.phoneNumber = cursor.getString(phoneNumberIndex);
                recentCall.callTime = cursor.getLong(callTimeIndex);
                // getInt and getLong return 0 when the column holds NULL.
                recentCall.callType = cursor.getInt(callTypeIndex);
                recentCall.callDuration = cursor.getLong(callDurationIndex);
                arrayList.add(recentCall);
            }
            // Returned as Object because the Callable is raw; the LiveData receives it as the list
            // of calls.
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
