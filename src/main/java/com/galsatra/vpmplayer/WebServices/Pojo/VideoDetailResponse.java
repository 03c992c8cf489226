package com.galsatra.vpmplayer.WebServices.Pojo;

import java.util.List;

/**
 * The YouTube Data API "videos" answer (part=contentDetails), filled by Gson.
 */
public class VideoDetailResponse {

    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
