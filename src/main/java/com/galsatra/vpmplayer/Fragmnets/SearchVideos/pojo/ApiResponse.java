package com.galsatra.vpmplayer.Fragmnets.SearchVideos.pojo;

import java.util.List;

/**
 * One page of the YouTube Data API search answer, filled by Gson.
 */
public class ApiResponse {

    private String nextPageToken;
    private List<Item> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<Item> getItems() {
        return items;
    }
}
