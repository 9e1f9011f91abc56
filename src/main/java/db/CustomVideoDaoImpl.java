/*
 * Inserts CustomVideoEntity rows into the CustomVideo table through Room. The constructor builds
 * one insertion adapter holding the SQL and how an entity binds to it. insertVideo runs each
 * insert inside its own transaction.
 */
package db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CustomVideoDaoImpl implements CustomVideoDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<CustomVideoEntity> insertAdapter;

    public CustomVideoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CustomVideoEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL for an id of 0, leaving the key to the table, while any
                // other id is written as given. OR ABORT makes a duplicate key fail the insert
                // with an exception.
                return "INSERT OR ABORT INTO `CustomVideo` (`id`,`videoUrl`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CustomVideoEntity entity) {
                statement.bindLong(1, entity.id);
                // The entity's path is written to the videoUrl column.
                VideoDaoImpl.bindText(statement, 2, entity.path);
            }
        };
    }

    @Override
    public void insertVideo(CustomVideoEntity video) {
        database.assertNotSuspendingTransaction();
        // endTransaction in finally rolls back unless setTransactionSuccessful was reached, so an
        // insert that throws leaves no row.
        database.beginTransaction();
        try {
            insertAdapter.insert(video);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
