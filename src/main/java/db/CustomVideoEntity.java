package db;

/**
 * A video the user picked from the phone (table CustomVideo); its content URI is kept in the
 * videoUrl column.
 */
public class CustomVideoEntity {
    public int id;
    public String path;

    public void setUri(String uri) {
        this.path = uri;
    }
}
