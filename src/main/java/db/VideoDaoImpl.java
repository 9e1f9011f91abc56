/*
 * Writes VideoEntity rows through Room. The insertion adapter holds the INSERT OR REPLACE
 * statement and binds an entity's three fields to it. insertVideos runs that adapter over the
 * whole list inside one database transaction.
 */
package db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class VideoDaoImpl implements VideoDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<VideoEntity> insertAdapter;

    public VideoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<VideoEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes with an existing one on a unique key
                // overwrite it instead of failing the insert.
                return "INSERT OR REPLACE INTO `VideoEntity` (`videoUrl`,`thumbnailUrl`,`filename`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VideoEntity entity) {
                bindText(statement, 1, entity.videoUrl);
                bindText(statement, 2, entity.thumbnailUrl);
                bindText(statement, 3, entity.filename);
            }
        };
    }

    /**
     * A null field is bound as SQL NULL, because bindString does not accept null.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void insertVideos(List<VideoEntity> videos) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(videos);
            // The transaction is marked successful only after every row is inserted. If insert
            // throws, endTransaction rolls back the whole list.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
