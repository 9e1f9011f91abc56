/*
 * Deletes one recent_calls row per RecentCall entity, matching on its id alone.
 */
package app.calls;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;

public final class RecentCallDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public RecentCallDeleteAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `recent_calls` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        String id = ((RecentCall) entity).id;
        // A null id binds NULL, and id = NULL is never true in SQL, so no row is deleted.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
    }
}
