/*
 * Holds one thumbnail's url as read from the JSON.
 */
package com.galsatra.vpmplayer.Fragmnets.SearchVideos.pojo;

public class Thumbnail {

    private String url;

    public String getUrl() {
        return url;
    }
}
