/*
 * Writes RecentCall entities into recent_calls with INSERT OR REPLACE. A row that clashes on a
 * primary key or unique value is replaced rather than rejected. bind() copies the seven fields
 * into the compiled statement in column order, once for each entity.
 */
package app.calls;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;

public final class RecentCallInsertAdapter extends EntityInsertionAdapter {
    public RecentCallInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // Seven placeholders in column order; bind() must fill positions 1 to 7 in the same order.
        return "INSERT OR REPLACE INTO `recent_calls` (`id`,`ContactId`,`callerName`,`phoneNumber`,`callTime`,`callType`,`callDuration`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        RecentCall recentCall = (RecentCall) entity;
        String id = recentCall.id;
        // Each nullable String binds NULL explicitly, because bindString rejects a null value.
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
        // callType is an int widened to long for bindLong; SQLite stores all three values as
        // integers.
        statement.bindLong(5, recentCall.callTime);
        statement.bindLong(6, recentCall.callType);
        statement.bindLong(7, recentCall.callDuration);
    }
}
