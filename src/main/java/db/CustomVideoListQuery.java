/*
 * Runs the prepared Room query on the DAO's database and turns each cursor row into a
 * CustomVideoEntity, putting the id column into id and the videoUrl column into path.
 */
package db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the CustomVideo rows for a LiveData query.
 */
public final class CustomVideoListQuery implements Callable<List<CustomVideoEntity>> {
    public final CustomVideoDaoImpl dao;
    public final RoomSQLiteQuery query;

    public CustomVideoListQuery(CustomVideoDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<CustomVideoEntity> call() {
        // The try-with-resources closes the cursor on every exit, including when a column lookup
        // throws.
        try (Cursor cursor = dao.database.query(query)) {
            // The list is sized from the row count. An empty result gives an empty list, never
            // null.
            List<CustomVideoEntity> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CustomVideoEntity row = new CustomVideoEntity();
                row.id = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
                // The column is named videoUrl, not path. getColumnIndexOrThrow throws if the
                // query does not select it.
                row.path = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "videoUrl"));
                rows.add(row);
            }
            return rows;
        }
    }
}
