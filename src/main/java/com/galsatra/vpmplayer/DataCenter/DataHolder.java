/*
 * Process-wide singleton of public mutable fields that lets screens share state without passing it
 * between them. DataCenter.getVideoDetails replaces videoDetailResponse on each successful lookup.
 */
package com.galsatra.vpmplayer.DataCenter;

import com.galsatra.vpmplayer.Fragmnets.SearchVideos.pojo.Item;
import com.galsatra.vpmplayer.Helper.DataHelper;
import com.galsatra.vpmplayer.WebServices.Pojo.VideoDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class DataHolder {

    public static DataHolder dataHolder = new DataHolder();

    public static DataHolder getInstance() {
        return dataHolder;
    }

    public boolean callTemp = false;
    public int play_list_id;
    /**
     * Starts as an empty response rather than null, so readers before the first lookup get an
     * object.
     */
    public VideoDetailResponse videoDetailResponse = new VideoDetailResponse();
    public DataHelper dataHelper = new DataHelper();
    public List<Item> temp = new ArrayList<>();
    public ArrayList<String> colors = new ArrayList<>();
    public ArrayList<String> keywords = new ArrayList<>();

}
