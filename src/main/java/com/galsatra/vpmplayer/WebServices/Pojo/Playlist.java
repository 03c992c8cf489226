/*
 * Plain holder for one playlist's fields, with a getter and a setter for each. Setters store their
 * argument as given and getters return it, with no checks. Unset fields keep Java's defaults: null
 * for the strings and 0 for Id and Color.
 */
package com.galsatra.vpmplayer.WebServices.Pojo;

/**
 * One playlist (a playlistName row).
 */
public class Playlist {

    private String Name;
    private int Id;
    private String Category;
    private String Creted_at;
    /**
     * Held as text, not as a boolean.
     */
    private String IsLocked;
    private int Color;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getCreted_at() {
        return Creted_at;
    }

    public void setCreted_at(String creted_at) {
        Creted_at = creted_at;
    }

    public String getIsLocked() {
        return IsLocked;
    }

    public void setIsLocked(String isLocked) {
        IsLocked = isLocked;
    }

    public int getColor() {
        return Color;
    }

    public void setColor(int color) {
        Color = color;
    }
}
