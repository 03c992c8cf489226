package com.galsatra.vpmplayer.WebServices.Pojo;

public class ContentDetails {

    // ISO-8601, e.g. PT4M13S; P0D for a live video.
    private String duration;

    public String getDuration() {
        return duration;
    }
}
