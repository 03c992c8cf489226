/*
 * Gson-filled entry of the videos answer's items list, holding contentDetails.
 */
package com.galsatra.vpmplayer.WebServices.Pojo;

public class Item {

    private ContentDetails contentDetails;

    public ContentDetails getContentDetails() {
        return contentDetails;
    }
}
