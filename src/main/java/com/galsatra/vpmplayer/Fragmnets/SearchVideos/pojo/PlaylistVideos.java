/*
 * Holds one stored playlist video as seven text fields, each with a plain getter and setter.
 * Nothing is checked or converted, so a field stays null until its setter is called.
 */
package com.galsatra.vpmplayer.Fragmnets.SearchVideos.pojo;

/**
 * One stored video of a playlist (a playlistItem row). Duration is in whole seconds.
 */
public class PlaylistVideos {

    private String Name;
    private String Image;
    private String VideoID;
    private String PlaylistID;
    private String PlaylistItemID;
    /**
     * Text of whole seconds; onUpdateItemDuration(String, String) parses this form with
     * Long.parseLong.
     */
    private String Duration;
    private String Created_at;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getVideoID() {
        return VideoID;
    }

    public void setVideoID(String videoID) {
        VideoID = videoID;
    }

    public String getPlaylistID() {
        return PlaylistID;
    }

    public void setPlaylistID(String playlistID) {
        PlaylistID = playlistID;
    }

    public String getPlaylistItemID() {
        return PlaylistItemID;
    }

    public void setPlaylistItemID(String playlistItemID) {
        PlaylistItemID = playlistItemID;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getCreated_at() {
        return Created_at;
    }

    public void setCreated_at(String created_at) {
        Created_at = created_at;
    }
}
