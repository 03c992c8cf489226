/*
 * Owns the schema and the small write helpers the screens call. onCreate builds all five tables in
 * one go the first time the database file is made. Each helper opens the writable database itself,
 * so callers need no setup. Playlist totals are not recomputed from their items; they are moved up
 * or down by each item's seconds, so every insert or delete of an item has to be paired with a
 * matching total update.
 */
package com.galsatra.vpmplayer.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galsatra.vpmplayer.Helper.Utilities;

/**
 * The app's SQLite database: users, playlists, their videos, categories and filter keywords.
 * ITEM_DURATION and TOTAL_DURATION hold whole seconds; the API's ISO-8601 durations (PT4M13S) are
 * turned into seconds on the way in.
 */
public class DatabaseHelper2 extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "vpmplayer.db";
    /**
     * onCreate runs only when the file does not exist yet, so editing the table definitions does
     * not change a database already on a device.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper2(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no key, so identical user rows can be stored.
        db.execSQL("CREATE TABLE userDetails (USER_NAME TEXT, USER_EMIAL TEXT, USER_PASSWORD TEXT, USER_PASSCODE TEXT)");
        // TOTAL_DURATION is TEXT but holds whole seconds, and it is summed through CAST in
        // addToTotalDuration.
        db.execSQL("CREATE TABLE playlistName (ID INTEGER PRIMARY KEY AUTOINCREMENT, PLAYLIST_NAME TEXT, CATEGORY TEXT, "
                + "TOTAL_DURATION TEXT, PLAYLIST_CREATED_AT TEXT, PLAYLIST_LOCKED TEXT, COLOR INTEGER)");
        // PLAYLIST_ID is TEXT, so ids are written with String.valueOf and compared as text.
        db.execSQL("CREATE TABLE playlistItem (ITEM_ID INTEGER PRIMARY KEY AUTOINCREMENT, ITEM_NAME TEXT, ITEM_URL TEXT, "
                + "ITEM_IMAGE TEXT, PLAYLIST_ID TEXT, ITEM_DURATION TEXT, ITEM_ADDED_AT TEXT)");
        // category and filterKeyword have no key, so duplicates are kept.
        db.execSQL("CREATE TABLE category (CATEGORY TEXT)");
        db.execSQL("CREATE TABLE filterKeyword (KEYWORD TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void onAddCategory(String name) {
        ContentValues values = new ContentValues();
        values.put("CATEGORY", name);
        getWritableDatabase().insert("category", null, values);
    }

    public void onInsertPlaylist(String name, String category, String totalDuration, String createdAt, String locked, int color) {
        ContentValues values = new ContentValues();
        values.put("PLAYLIST_NAME", name);
        values.put("CATEGORY", category);
        values.put("TOTAL_DURATION", totalDuration);
        values.put("PLAYLIST_CREATED_AT", createdAt);
        values.put("PLAYLIST_LOCKED", locked);
        values.put("COLOR", color);
        getWritableDatabase().insert("playlistName", null, values);
    }

    public void onUpdatePlaylistItem(int id, String name, String category) {
        ContentValues values = new ContentValues();
        values.put("PLAYLIST_NAME", name);
        values.put("CATEGORY", category);
        // Only name and category change; the total, lock and color stay as they are.
        getWritableDatabase().update("playlistName", values, "ID = ?", new String[]{String.valueOf(id)});
    }

    public void onUpdatePlaylistLock(int id, String locked) {
        ContentValues values = new ContentValues();
        values.put("PLAYLIST_LOCKED", locked);
        getWritableDatabase().update("playlistName", values, "ID = ?", new String[]{String.valueOf(id)});
    }

    /**
     * duration is the API's ISO-8601 text; it is stored as whole seconds.
     */
    public void onInsertPlaylistItem(String name, String videoId, String image, int playlistId, String duration, String addedAt) {
        ContentValues values = new ContentValues();
        values.put("ITEM_NAME", name);
        values.put("ITEM_URL", videoId);
        values.put("ITEM_IMAGE", image);
        values.put("PLAYLIST_ID", String.valueOf(playlistId));
        // getDuration yields milliseconds, given the division by 1000; PT4M13S gives 253000,
        // stored as "253". Integer division drops any part of a second.
        values.put("ITEM_DURATION", String.valueOf(Utilities.getDuration(duration) / 1000));
        values.put("ITEM_ADDED_AT", addedAt);
        getWritableDatabase().insert("playlistItem", null, values);
    }

    /**
     * Adds the API's ISO-8601 duration to the playlist's total ("Add" is the only action used).
     */
    public void onUpdateItemDuration(String duration, String playlistId, String action) {
        // action is not read, so every call adds.
        addToTotalDuration(playlistId, Utilities.getDuration(duration) / 1000);
    }

    /**
     * Takes a stored duration (whole seconds) off the playlist's total.
     */
    public void onUpdateItemDuration(String seconds, String playlistId) {
        // Negated so the shared helper subtracts; "253" becomes -253.
        addToTotalDuration(playlistId, -Long.parseLong(seconds));
    }

    private void addToTotalDuration(String playlistId, long seconds) {
        // CAST makes the text total add as a number; "300" plus -253 gives 47. An empty total
        // casts to 0, but a NULL total stays NULL.
        getWritableDatabase().execSQL("UPDATE playlistName SET TOTAL_DURATION = CAST(TOTAL_DURATION AS INTEGER) + ? WHERE ID = ?",
                new Object[]{seconds, playlistId});
    }

    public void onUpdateItemName(String name, String itemId) {
        ContentValues values = new ContentValues();
        values.put("ITEM_NAME", name);
        getWritableDatabase().update("playlistItem", values, "ITEM_ID = ?", new String[]{itemId});
    }

    public void onAddKeyword(String keyword) {
        ContentValues values = new ContentValues();
        values.put("KEYWORD", keyword);
        getWritableDatabase().insert("filterKeyword", null, values);
    }

    public void deleteKeyword(String keyword) {
        // Removes every row with exactly this text, so duplicates go together.
        getWritableDatabase().delete("filterKeyword", "KEYWORD = ?", new String[]{keyword});
    }
}
