package com.galsatra.vpmplayer.WebServices.Pojo;

/**
 * The mail endpoint's answer.
 */
public class Message {

    private String status;

    public String getStatus() {
        return status;
    }
}
