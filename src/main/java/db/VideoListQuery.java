/*
 * Runs the prepared Room query on the DAO's database and copies the videoUrl, thumbnailUrl and
 * filename columns of each row into a new VideoEntity, in cursor order.
 */
package db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the VideoEntity rows for a LiveData query.
 */
public final class VideoListQuery implements Callable<List<VideoEntity>> {
    public final VideoDaoImpl dao;
    public final RoomSQLiteQuery query;

    public VideoListQuery(VideoDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<VideoEntity> call() {
        // The try-with-resources closes the cursor on every exit, including a throw from a column
        // lookup.
        try (Cursor cursor = dao.database.query(query)) {
            // An empty result gives an empty list, not null.
            List<VideoEntity> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                VideoEntity row = new VideoEntity();
                // Each column index is looked up by name. A query that lacks any of the three
                // columns throws instead of returning partly filled rows.
                row.videoUrl = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "videoUrl"));
                row.thumbnailUrl = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl"));
                row.filename = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "filename"));
                rows.add(row);
            }
            return rows;
        }
    }
}
