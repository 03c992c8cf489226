package com.galsatra.vpmplayer.Fragmnets.SearchVideos.pojo;

/**
 * One search result: its id (videoId for a video) and its snippet.
 */
public class Item {

    private Id id;
    private Snippet snippet;

    public Id getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }
}
