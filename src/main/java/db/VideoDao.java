package db;

import java.util.List;

/**
 * Access to the VideoEntity table (Room DAO).
 */
public interface VideoDao {
    void insertVideos(List<VideoEntity> videos);
}
