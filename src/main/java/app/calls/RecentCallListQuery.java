package app.calls;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads every row into an ArrayList in cursor order. An empty result gives an empty list, never
 * null.
 */
public final class RecentCallListQuery implements Callable {
    public final m1.i_2 query;
    public final RecentCallDaoImpl recentCallDaoImpl;

    public RecentCallListQuery(RecentCallDaoImpl recentCallDaoImpl, m1.i_2 query) {
        this.recentCallDaoImpl = recentCallDaoImpl;
        this.query = query;
    }

    /**
     * query.r() runs only here at finalization; call() closes only its cursor.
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
            int contactIdIndex = bf.f_2.l(cursor, "ContactId");
            int callerNameIndex = bf.f_2.l(cursor, "callerName");
            int phoneNumberIndex = bf.f_2.l(cursor, "phoneNumber");
            int callTimeIndex = bf.f_2.l(cursor, "callTime");
            int callTypeIndex = bf.f_2.l(cursor, "callType");
            int callDurationIndex = bf.f_2.l(cursor, "callDuration");
            // getCount() presizes the list to the number of rows.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext() visits every row,
            // including the first.
            while (cursor.moveToNext()) {
                RecentCall recentCall = new RecentCall();
                recentCall.id = cursor.getString(idIndex);
                recentCall.contactId = cursor.getString(contactIdIndex);
                recentCall.callerName = cursor.getString(callerNameIndex);
                recentCall.phoneNumber = cursor.getString(phoneNumberIndex);
                recentCall.callTime = cursor.getLong(callTimeIndex);
                recentCall.callType = cursor.getInt(callTypeIndex);
                recentCall.callDuration = cursor.getLong(callDurationIndex);
                arrayList.add(recentCall);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
