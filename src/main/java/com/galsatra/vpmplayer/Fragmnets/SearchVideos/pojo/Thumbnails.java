package com.galsatra.vpmplayer.Fragmnets.SearchVideos.pojo;

import com.google.gson.annotations.SerializedName;

public class Thumbnails {

    // The JSON key is "default", a Java keyword.
    @SerializedName("default")
    private Thumbnail defaultThumbnail;

    public Thumbnail getDefault() {
        return defaultThumbnail;
    }
}
