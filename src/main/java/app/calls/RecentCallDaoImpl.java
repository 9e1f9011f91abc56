/*
 * Gives access to the recent_calls table: a live grouped list, single and bulk inserts, a listing
 * of ids, and deletes. Each write runs between beginTransaction and endTransaction. If an
 * exception skips setTransactionSuccessful, endTransaction rolls the change back. The grouped read
 * is wrapped in a RecentCallListQuery and handed to Room's invalidation tracker, which reruns it
 * after recent_calls changes. The three adapters are built once in the constructor and reuse their
 * compiled statements.
 */
package app.calls;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;

import java.util.ArrayList;
import java.util.List;

public final class RecentCallDaoImpl implements RecentCallDao {
    public final RecentCallDeleteAdapter deleteAdapter;
    public final RecentCallInsertAdapter insertAdapter;
    public final RoomDatabase database;
    public final RecentCallUpdateAdapter updateAdapter;

    public RecentCallDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new RecentCallInsertAdapter(appDatabase);
        this.deleteAdapter = new RecentCallDeleteAdapter(appDatabase);
        this.updateAdapter = new RecentCallUpdateAdapter(appDatabase);
    }

    /**
     * Each phoneNumber appears once, ordered newest first by its latest callTime; for example,
     * three calls from one number collapse into one row.
     */
    @Override
    public final LiveData<List<RecentCall>> getRecentCallsGrouped() {
        // SQLite takes the other columns of each group from the row holding MAX(callTime).
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `id`, `ContactId`, `callerName`, `phoneNumber`, MAX(`callTime`) AS `callTime`, `callType`, `callDuration` FROM recent_calls GROUP BY phoneNumber ORDER BY callTime DESC", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"recent_calls"}, new RecentCallListQuery(this, query));
    }

    @Override
    public final void insertRecent(RecentCall recentCall) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(recentCall);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List<String> getAllRecentCallIds() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM recent_calls", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query);
        try {
            // The list is sized from getCount, and an empty table gives an empty list, not null.
            List<String> ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
            return ids;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void insertRecent(List<RecentCall> recentCalls) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(recentCalls);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteCallsNotInList(List<String> ids) {
        this.database.assertNotSuspendingTransaction();
        // Builds one placeholder per id; for example, three ids give NOT IN (?,?,?).
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("DELETE FROM recent_calls WHERE id NOT IN (");
        // An empty list yields NOT IN (), which SQLite treats as true for every row, so every call
        // is deleted.
        StringUtil.appendPlaceholders(sql, ids.size());
        sql.append(")");
        // The statement is compiled and bound before the transaction begins; only its execution
        // runs inside the transaction.
        SupportSQLiteStatement statement = this.database.compileStatement(sql.toString());
        for (int i = 0; i < ids.size(); i++) {
            // Bind positions start at 1, hence i + 1.
            statement.bindString(i + 1, ids.get(i));
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteRecentCall(RecentCall recentCall) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Deletes by id only; the other fields of the passed call play no part.
            this.deleteAdapter.handle(recentCall);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
