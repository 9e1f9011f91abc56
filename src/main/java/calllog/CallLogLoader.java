/*
 * Brings the device call log into the app's Room table of recent calls. syncCallLog reads call-log
 * rows: all of them on a first run, or only those newer than a saved timestamp. For each number it
 * either updates the newest stored row or queues a new RecentCall. Queued calls are inserted in
 * one transaction at the end, and CallLogSync.sync runs before the full read and again before that
 * insert.
 */
package calllog;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.CallLog;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;

import java.util.ArrayList;

import app.calls.RecentCall;
import app.calls.RecentCallDaoImpl;

import androidx.room.util.CursorUtil;

import androidx.fragment.app.FragmentActivity;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import sync.CallLogSync;

public final class CallLogLoader {
    /**
     * Content URI of the system call-log table; reading it needs the call-log read permission.
     */
    public static final Uri callLogUri = Uri.parse("content://call_log/calls");

    /**
     * Runs provider and Room queries synchronously on the caller's thread, with one Room lookup
     * per call-log row, so its cost grows with the number of rows read.
     */
    public static ArrayList<RecentCall> syncCallLog(FragmentActivity lifecycleOwner) {
        ArrayList<RecentCall> newCallLogs = new ArrayList<>();
        // A detached fragment passes null here; nothing is read or written and the empty list
        // comes back.
        if (lifecycleOwner == null) return newCallLogs;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(lifecycleOwner);
        // Zero, the default when the key was never stored, marks a first run and selects the
        // unfiltered query below.
        long lastUpdateTime = preferences.getLong("last_update_time", 0);
        Cursor cursor;
        if (lastUpdateTime == 0) {
            CallLogSync.sync(lifecycleOwner);
            cursor = lifecycleOwner.getContentResolver().query(callLogUri, null, null, null, null);
        } else {
            // Strictly newer only: with a saved value of 1000, a call dated 1000 is skipped and
            // one dated 1001 is read.
            String selection = CallLog.Calls.DATE + " > ?";
            String[] selectionArgs = {String.valueOf(lastUpdateTime)};
            cursor = lifecycleOwner.getContentResolver().query(callLogUri, null, selection, selectionArgs, null);
        }

        // moveToFirst is false for an empty result, so a null or empty cursor skips the loop and
        // still reaches the insert of an empty list.
        if ((cursor != null) && cursor.moveToFirst()) {
            do {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks a
                // column, which aborts the whole sync.
                String callId = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls._ID));
                String callerName = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME));
                String phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.NUMBER));
                long callTime = cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls.DATE));
                int callType = cursor.getInt(cursor.getColumnIndexOrThrow(CallLog.Calls.TYPE));

                // Latest stored entry for this number, if any.
                RecentCallDaoImpl dao = (RecentCallDaoImpl) AppDatabase.getInstance(lifecycleOwner).recentCallDao();
                // The query object comes from Room's pool and must be released, which the finally
                // below does even when reading fails.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                        "SELECT * FROM recent_calls WHERE phoneNumber = ?  ORDER BY callTime DESC LIMIT 1", 1);
                // A null number binds NULL, and SQL equality never matches NULL, so such calls
                // always fall through to the insert branch.
                if (phoneNumber == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, phoneNumber);
                }
                RoomDatabase database = dao.database;
                database.assertNotSuspendingTransaction();
                Cursor result = database.query(query);
                RecentCall stored;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(result, "id");
                    int contactIdIndex = CursorUtil.getColumnIndexOrThrow(result, "ContactId");
                    int callerNameIndex = CursorUtil.getColumnIndexOrThrow(result, "callerName");
                    int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(result, "phoneNumber");
                    int callTimeIndex = CursorUtil.getColumnIndexOrThrow(result, "callTime");
                    int callTypeIndex = CursorUtil.getColumnIndexOrThrow(result, "callType");
                    int callDurationIndex = CursorUtil.getColumnIndexOrThrow(result, "callDuration");
                    // No row means this number has no stored call yet; stored stays null and that
                    // decides the branch below.
                    if (result.moveToFirst()) {
                        stored = new RecentCall();
                        stored.id = result.getString(idIndex);
                        stored.contactId = result.getString(contactIdIndex);
                        stored.callerName = result.getString(callerNameIndex);
                        stored.phoneNumber = result.getString(phoneNumberIndex);
                        stored.callTime = result.getLong(callTimeIndex);
                        stored.callType = result.getInt(callTypeIndex);
                        stored.callDuration = result.getLong(callDurationIndex);
                    } else {
                        stored = null;
                    }
                } finally {
                    result.close();
                    query.release();
                }

                if (stored != null) {
                    // Only name, time and type are refreshed, while id, contact id and duration
                    // keep their stored values; an uncached name falls back to the number.
                    stored.callerName = (callerName != null) ? callerName : phoneNumber;
                    stored.callTime = callTime;
                    stored.callType = callType;
                    RecentCallDaoImpl updateDao = (RecentCallDaoImpl) AppDatabase.getInstance(lifecycleOwner).recentCallDao();
                    RoomDatabase updateDatabase = updateDao.database;
                    updateDatabase.assertNotSuspendingTransaction();
                    // Each update runs in its own transaction; endTransaction commits only if
                    // setTransactionSuccessful was reached and otherwise rolls back.
                    updateDatabase.beginTransaction();
                    try {
                        updateDao.updateAdapter.handle(stored);
                        updateDatabase.setTransactionSuccessful();
                    } finally {
                        updateDatabase.endTransaction();
                    }

                } else {
                    RecentCall newCall = new RecentCall();
                    newCall.id = callId;
                    // New entries carry the call-log row id and contact id "0"; callDuration is
                    // left at its default.
                    newCall.contactId = "0";
                    newCall.callerName = (callerName != null) ? callerName : phoneNumber;
                    newCall.phoneNumber = phoneNumber;
                    newCall.callTime = callTime;
                    newCall.callType = callType;
                    // Collected rather than written here, so the new calls of this run all go in
                    // with the single insert after the loop.
                    newCallLogs.add(newCall);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        CallLogSync.sync(lifecycleOwner);
        RecentCallDaoImpl dao = (RecentCallDaoImpl) AppDatabase.getInstance(lifecycleOwner).recentCallDao();
        RoomDatabase database = dao.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One transaction for the whole batch: if the insert throws, none of the new calls are
            // kept.
            dao.insertAdapter.insert(newCallLogs);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        // Only newly inserted calls are returned; numbers that matched a stored row and were
        // updated are not in this list.
        return newCallLogs;
    }
}
