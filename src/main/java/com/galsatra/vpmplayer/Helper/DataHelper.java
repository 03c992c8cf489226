/*
 * Plain holder for three strings describing a playlist: its id, its name and a category. Each
 * field is public and also has a getter and a setter that read or write it directly, with no
 * checks.
 */
package com.galsatra.vpmplayer.Helper;

public class DataHelper {
// Variable Declaration

    /* =====================Playlist Getters and Setters==============*/
    public String Playlist_id;

    public String getPlaylist_id() {
        return Playlist_id;
    }

    public void setPlaylist_id(String playlist_id) {
        this.Playlist_id = playlist_id;
    }

    public String Playlist_name;

    public String getPlaylist_name() {
        return Playlist_name;
    }

    public void setPlaylist_name(String playlist_name) {
        this.Playlist_name = playlist_name;
    }

/*=========playlist category====*/

    public String Category;

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        this.Category = category;
    }

}
