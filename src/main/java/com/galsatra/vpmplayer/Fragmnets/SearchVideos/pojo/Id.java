package com.galsatra.vpmplayer.Fragmnets.SearchVideos.pojo;

/**
 * A search result's id. videoId is null for a channel.
 */
public class Id {

    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
