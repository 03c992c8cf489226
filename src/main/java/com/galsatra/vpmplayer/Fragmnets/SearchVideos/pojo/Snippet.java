/*
 * A search result's snippet, filled by Gson: title, publish time text and thumbnails, read through
 * getters only.
 */
package com.galsatra.vpmplayer.Fragmnets.SearchVideos.pojo;

public class Snippet {

    private String title;
    private String publishedAt;
    private Thumbnails thumbnails;

    public String getTitle() {
        return title;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }
}
