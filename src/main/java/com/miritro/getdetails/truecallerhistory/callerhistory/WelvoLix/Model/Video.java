/*
 * Holds one video entry that Gson fills from JSON, where each @SerializedName maps a JSON key to a
 * field, so "thumb" fills thumbnailUrl. The getters and setters read and write the fields without
 * any checks, so a key missing from the JSON leaves its field null.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Model;

import com.google.gson.annotations.SerializedName;

public class Video {

    @SerializedName("v_id")
    private Integer vId;
    /**
     * c_id is typed Object, so Gson stores whatever JSON type arrives: a number becomes a Double
     * and a string becomes a String, and callers must check which one they got.
     */
    @SerializedName("c_id")
    private Object cId;
    @SerializedName("videoUrl")
    private String videoUrl;
    @SerializedName("thumb")
    private String thumbnailUrl;
    @SerializedName("filename")
    private String filename;
    @SerializedName("filesize")
    private String filesize;

    public String getFilename() {
        return filename;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Object getcId() {
        return cId;
    }

    public Integer getvId() {
        return vId;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setcId(Object cId) {
        this.cId = cId;
    }

    public void setvId(Integer vId) {
        this.vId = vId;
    }
}
