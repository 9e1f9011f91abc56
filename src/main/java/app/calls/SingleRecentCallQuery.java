package app.calls;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Reads a single RecentCall. It returns null on an empty result, and only the first row is read
 * when several match.
 */
public final class SingleRecentCallQuery implements Callable {
    public final m1.i_2 query;
    public final RecentCallDaoImpl recentCallDaoImpl;

    public SingleRecentCallQuery(RecentCallDaoImpl recentCallDaoImpl, m1.i_2 query) {
        this.recentCallDaoImpl = recentCallDaoImpl;
        this.query = query;
    }

    /**
     * query.r() runs here at finalization, never inside call(); call() only closes its cursor.
     */
    @Override
    public final void finalize() {
        this.query.r();
    }

    @Override
    public final Object call() {
        Cursor cursor = this.recentCallDaoImpl.database.i(this.query);
        try {
            int idIndex = bf.f_2.l(cursor, "id");
            // The stored column is spelled ContactId, and the lookup uses that spelling.
            int contactIdIndex = bf.f_2.l(cursor, "ContactId");
            int callerNameIndex = bf.f_2.l(cursor, "callerName");
            int phoneNumberIndex = bf.f_2.l(cursor, "phoneNumber");
            int callTimeIndex = bf.f_2.l(cursor, "callTime");
            int callTypeIndex = bf.f_2.l(cursor, "callType");
            int callDurationIndex = bf.f_2.l(cursor, "callDuration");
            RecentCall recentCall = null;
            // moveToFirst() returns false on an empty cursor, which leaves recentCall null.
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
