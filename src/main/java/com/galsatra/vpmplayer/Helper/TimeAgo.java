/*
 * Offers a static toDuration that returns an empty string for every input.
 */
package com.galsatra.vpmplayer.Helper;

public class TimeAgo {

    public static String toDuration(long duration) {
        return "";
    }
}
