package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the video server's list.
 */
public class GetTheme {
    @SerializedName("video")
    private List<Video> video;

    public List<Video> getVideo() {
        return video;
    }
}
