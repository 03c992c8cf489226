package com.galsatra.vpmplayer;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.galsatra.vpmplayer.DB.DatabaseHelper2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelper2Test {

    private final DatabaseHelper2 db = new DatabaseHelper2(RuntimeEnvironment.getApplication());

    private String column(String sql, String... args) {
        try (Cursor c = db.getReadableDatabase().rawQuery(sql, args)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /** As the search screen adds and removes videos: ISO-8601 in, whole seconds stored and summed. */
    @Test
    public void totalTimeFollowsVideosAddedAndTakenOff() {
        db.onInsertPlaylist("Songs", "Music", "0", "2019-05-01T10:00:00.000Z", "no", 0);
        String id = column("SELECT ID FROM playlistName");
        for (String duration : new String[]{"PT4M13S", "PT1H2M5S", "PT45S", "P0D"}) {
            db.onInsertPlaylistItem("v", "id-" + duration, "img", Integer.parseInt(id), duration, "");
            db.onUpdateItemDuration(duration, id, "Add");
        }
        assertEquals("253", column("SELECT ITEM_DURATION FROM playlistItem WHERE ITEM_URL = ?", "id-PT4M13S"));
        assertEquals("0", column("SELECT ITEM_DURATION FROM playlistItem WHERE ITEM_URL = ?", "id-P0D"));
        assertEquals(String.valueOf(253 + 3725 + 45), column("SELECT TOTAL_DURATION FROM playlistName"));

        db.onUpdateItemDuration(column("SELECT ITEM_DURATION FROM playlistItem WHERE ITEM_URL = ?", "id-PT1H2M5S"), id);
        assertEquals(String.valueOf(253 + 45), column("SELECT TOTAL_DURATION FROM playlistName"));
    }
}
