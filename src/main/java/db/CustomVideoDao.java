package db;

/**
 * Access to the CustomVideo table (Room DAO).
 */
public interface CustomVideoDao {
    void insertVideo(CustomVideoEntity video);
}
