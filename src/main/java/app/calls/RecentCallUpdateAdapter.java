/*
 * Updates a whole recent_calls row from a RecentCall. It finds the row by id and rewrites every
 * column, including id itself. UPDATE OR ABORT makes a constraint conflict fail the statement
 * instead of replacing other rows.
 */
package app.calls;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;

public final class RecentCallUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public RecentCallUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `recent_calls` SET `id` = ?,`ContactId` = ?,`callerName` = ?,`phoneNumber` = ?,`callTime` = ?,`callType` = ?,`callDuration` = ? WHERE `id` = ?";
    }

    /**
     * Binding order must track createQuery(): positions 1 to 7 feed SET, position 8 feeds WHERE.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        RecentCall recentCall = (RecentCall) entity;
        // Each nullable String binds NULL explicitly, since bindString does not take null.
        String id = recentCall.id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        String contactId = recentCall.contactId;
        if (contactId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, contactId);
        }
        String callerName = recentCall.callerName;
        if (callerName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, callerName);
        }
        String phoneNumber = recentCall.phoneNumber;
        if (phoneNumber == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, phoneNumber);
        }
        // These primitive fields cannot be null, so they bind directly; callType widens to long.
        statement.bindLong(5, recentCall.callTime);
        statement.bindLong(6, recentCall.callType);
        statement.bindLong(7, recentCall.callDuration);
        // the WHERE clause matches on the same id
        String whereId = recentCall.id;
        // This is the same id bound at position 1, so the row keeps its key. A null id matches no
        // row, because id = NULL is never true.
        if (whereId == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, whereId);
        }
    }
}
