package db;

/**
 * A theme video offered by the video server (table VideoEntity), one row per file name.
 */
public class VideoEntity {
    public String videoUrl;
    public String thumbnailUrl;
    public String filename;

    public void setFileUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
