package com.galsatra.vpmplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.galsatra.vpmplayer.Activities.MainActivity;
import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DB.DatabaseHelper2;
import com.galsatra.vpmplayer.DataCenter.SharedPreferenceHelper;
import com.galsatra.vpmplayer.Fragmnets.Categories.CategoriesFragment;
import com.galsatra.vpmplayer.Fragmnets.SearchVideos.SearchPagination;
import com.galsatra.vpmplayer.Fragmnets.ViewPlayList.ViewPlaylistItem;
import com.galsatra.vpmplayer.Helper.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Playlists, categories, locking, a playlist's videos and the player, run from the home screen,
 * with playlists made on screen and videos added through the search screen from the replacement
 * server's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PlaylistsTest {

    private static final String MORNING = "Morning Music for a Calm Start"; // PT4M13S
    private static final String PIANO = "Evening Piano Music";              // PT1H2M5S
    private static final String LIVE = "Live Music Radio: Rainy Day Tunes"; // P0D

    private final SharedPreferenceHelper prefs = new SharedPreferenceHelper(RuntimeEnvironment.getApplication());
    private final DatabaseHelper2 db = new DatabaseHelper2(RuntimeEnvironment.getApplication());
    private MainActivity home;

    @Before
    public void setUp() {
        AppDriver.reset();
        prefs.saveSkip("true");
        prefs.setTutorialStatus("true");
        home = AppDriver.launch(MainActivity.class);
    }

    /** Create (empty name refused), open without videos, add one there, open with videos. */
    @Test
    public void createdPlaylistOpensSearchForItsCategoryThenItsVideos() {
        Dialog dialog = createPlaylist("", 0);
        assertEquals(AppConstant.field_empty, ((EditText) dialog.findViewById(R.id.et_creat_ist)).getError());
        assertEquals("Playlist Name can not be blank", AppDriver.toast());
        submit(dialog, "movie night", 1);
        assertFalse(dialog.isShowing());
        assertShown("Movie night", "Movies", "0 minutes ago");

        AppDriver.click(home, "Movie night");
        assertTrue(AppDriver.screen(home) instanceof SearchPagination);
        assertEquals("Movies", ((EditText) home.findViewById(R.id.editText1)).getText().toString());
        AppDriver.waitFor("search results", () -> AppDriver.shows(home, "Classic Movies Trailer Collection"));
        add("Classic Movies Trailer Collection");
        AppDriver.back(home);
        assertShown("Movie night", "1 video  ", "12:30");

        AppDriver.click(home, "Movie night");
        assertTrue(AppDriver.screen(home) instanceof ViewPlaylistItem);
        assertShown("Movie night", "Classic Movies Trailer Collection");
    }

    /**
     * Edit name and category from the menu; the dialog starts on the playlist's category, so
     * a rename keeps it; a long press deletes the playlist with its videos.
     */
    @Test
    public void playlistIsEditedAndDeletedWithItsVideos() {
        playlistWith("songs", MORNING);
        menu("Songs", "Edit");
        Dialog dialog = AppDriver.dialog();
        assertEquals("Songs", ((EditText) dialog.findViewById(R.id.et_creat_ist)).getText().toString());
        submit(dialog, "tunes", 2);
        assertShown("Tunes", "Drama", "1 video  ");
        assertFalse(AppDriver.shows(home, "Songs"));
        menu("Tunes", "Edit");
        assertEquals("Drama", ((Spinner) AppDriver.dialog().findViewById(R.id.spinner)).getSelectedItem());
        ((EditText) AppDriver.dialog().findViewById(R.id.et_creat_ist)).setText("tunes two");
        AppDriver.click(AppDriver.dialog().findViewById(R.id.btn_creat_list));
        assertShown("Tunes two", "Drama");

        row("Tunes two").performLongClick();
        AppDriver.idle();
        assertTrue(AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("Tunes two"));
        AppDriver.click(AppDriver.dialog().findViewById(R.id.imageView5));
        assertShown("No playlists yet. Tap here to create one.");
        assertEquals(0, count("SELECT ITEM_ID FROM playlistItem"));
    }

    /** "Add new category" opens Categories; an empty one is refused; a new one is offered. */
    @Test
    public void categoryAddedFromTheSpinnerIsOffered() {
        AppDriver.click(home, "New playlist");
        assertEquals(Arrays.asList("Music", "Movies", "Drama", "Add new category"), spinner());
        select(3);
        assertFalse(AppDriver.dialog().isShowing());
        assertTrue(AppDriver.screen(home) instanceof CategoriesFragment);

        AppDriver.click(home, "Add");
        assertEquals(AppConstant.field_empty, ((EditText) home.findViewById(R.id.etNewCategory)).getError());
        ((EditText) home.findViewById(R.id.etNewCategory)).setText("Cartoons");
        AppDriver.click(home, "Add");
        assertShown("Music", "Movies", "Drama", "Cartoons");

        AppDriver.back(home);
        Dialog dialog = createPlaylist("cartoon time", 3);
        assertEquals(Arrays.asList("Music", "Movies", "Drama", "Cartoons", "Add new category"), spinner());
        assertFalse(dialog.isShowing());
        assertShown("Cartoon time", "Cartoons");
    }

    /**
     * Lock through the pin; the playlist leaves home; after opening another playlist and
     * coming back, pull → pin → swap lists the locked playlists only; unlock from there. A new start
     * lists the unlocked playlists again.
     */
    @Test
    public void lockedPlaylistLeavesHomeAndSwapListsOnlyLockedOnes() {
        presetPin();
        createPlaylist("kids", 0);
        menu("Kids", "Lock");
        assertShown("Enter pin code");
        AppDriver.pin(home, "2468");
        assertEquals("Locked", AppDriver.toast());
        assertFalse(AppDriver.shows(home, "Kids"));

        playlistWith("work", MORNING);
        assertShown("Work");
        pull();
        AppDriver.pin(home, "2468");
        assertShown("Kids");
        assertFalse(AppDriver.shows(home, "Work"));

        menu("Kids", "Unlock");
        AppDriver.pin(home, "2468");
        assertEquals("Unlocked", AppDriver.toast());
        assertFalse(AppDriver.shows(home, "Kids"));

        home = AppDriver.launch(MainActivity.class);
        assertShown("Kids", "Work");
    }

    /** The videos with duration, "Live" and age; tap → player for that video. */
    @Test
    public void playlistVideosShowAndPlayOne() {
        playlistWith("songs", PIANO, LIVE);
        AppDriver.click(home, "Songs");
        assertShown(PIANO, "01:02:05", LIVE, "Live", "0 minutes ago");

        AppDriver.click(home, LIVE);
        Activity player = AppDriver.follow();
        assertShown(player, "Cued video Mn0Op1Qr2St", LIVE);
        assertEquals(View.GONE, player.findViewById(R.id.ll_next_video).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.ll_prev_video).getVisibility());
    }

    /** Rename a video; delete videos: the row, the playlist's total, the empty text and play all follow. */
    @Test
    public void videoIsRenamedAndDeleted() {
        playlistWith("songs", MORNING, PIANO);
        AppDriver.click(home, "Songs");
        menu(MORNING, "Rename");
        Dialog dialog = AppDriver.dialog();
        ((EditText) dialog.findViewById(R.id.et_creat_ist)).setText("Wake up");
        AppDriver.click(dialog.findViewById(R.id.btn_creat_list));
        assertShown("Wake up");
        assertFalse(AppDriver.shows(home, MORNING));

        deleteVideo("Wake up");
        assertFalse(AppDriver.shows(home, "Wake up"));
        AppDriver.back(home);
        assertShown("Songs", "1 video  ", "01:02:05");

        AppDriver.click(home, "Songs");
        deleteVideo(PIANO);
        assertShown("No videos yet. Tap here to add videos.");
        assertEquals(View.GONE, home.findViewById(R.id.iv_play_all).getVisibility());
    }

    /** Play all's next / previous stop at the ends of the list. */
    @Test
    public void nextAndPreviousStopAtTheEnds() {
        playlistWith("songs", MORNING, PIANO);
        AppDriver.click(home, "Songs");
        AppDriver.click(home.findViewById(R.id.iv_play_all));
        Activity first = AppDriver.follow();

        AppDriver.click(first.findViewById(R.id.ll_prev_video));
        assertEquals("No previous videos", AppDriver.toast());
        assertFalse(first.isFinishing());
        AppDriver.click(first.findViewById(R.id.ll_next_video));
        Activity last = AppDriver.follow();
        assertShown(last, "Cued video Kp9_Lm2Nq4R");
        AppDriver.click(last.findViewById(R.id.ll_next_video));
        assertEquals("No more videos", AppDriver.toast());
        assertFalse(last.isFinishing());
        AppDriver.click(last.findViewById(R.id.ll_prev_video));
        assertShown(AppDriver.follow(), "Cued video aB3dE5fG7hJ");
    }

    /**
     * Safe Mode with the safe flag "1": create, edit and remove are hidden where the code says; back
     * in Parent Mode (the flag still "1") "Add new category" is offered again.
     */
    @Test
    public void safeModeHidesCreateEditAndRemove() {
        playlistWith("songs", MORNING);
        prefs.saveMode("Safe Mode");
        prefs.setSaveModeActive("1");
        prefs.setSaveModeCreatePlaylist("1");
        prefs.setSaveModeEditVedio("0");
        prefs.setSaveModeRemoveVideo("0");
        home = AppDriver.launch(MainActivity.class);
        AppDriver.click(home, "New playlist");
        assertEquals(Arrays.asList("Music", "Movies", "Drama"), spinner());
        AppDriver.dialog().dismiss();
        assertEquals(Arrays.asList("Open", "Lock"), visible(popup("Songs")));
        AppDriver.click(home, "Songs");
        assertEquals(Arrays.asList("Play"), visible(popup(MORNING)));

        prefs.setSaveModeCreatePlaylist("0");
        home = AppDriver.launch(MainActivity.class);
        assertFalse(AppDriver.shows(home, "New playlist"));

        prefs.saveMode("Parent Mode");
        home = AppDriver.launch(MainActivity.class);
        AppDriver.click(home, "New playlist");
        assertEquals(Arrays.asList("Music", "Movies", "Drama", "Add new category"), spinner());
    }

    /** Outside UTC: ages are stored and read in UTC. */
    @Test
    public void agesAreRightOutsideUtc() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+5"));
        try {
            playlistWith("songs", MORNING);
            assertShown("Songs", "0 minutes ago");
            try (Cursor c = db.getReadableDatabase().rawQuery("SELECT PLAYLIST_CREATED_AT FROM playlistName", null)) {
                c.moveToFirst();
                assertTrue(Math.abs(Instant.parse(c.getString(0)).toEpochMilli() - System.currentTimeMillis()) < 60_000);
            }
            AppDriver.click(home, "Songs");
            assertShown(MORNING, "0 minutes ago");
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The videos survive a recreation (home is put over them); an empty reload hides play all. */
    @Test
    public void playlistVideosSurviveRecreationAndAnEmptyReload() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        home = main.get();
        playlistWith("songs", MORNING);
        AppDriver.click(home, "Songs");
        home = main.recreate().get();
        AppDriver.back(home);
        assertShown("Songs", MORNING);

        main.pause();
        db.getWritableDatabase().delete("playlistItem", null, null);
        main.resume();
        AppDriver.idle();
        assertShown("No videos yet. Tap here to add videos.");
        assertEquals(View.GONE, home.findViewById(R.id.iv_play_all).getVisibility());
    }

    /** Utilities' texts that no screen asks for yet. */
    @Test
    public void durationAndAgeTextsOfUtilities() {
        assertEquals("05:00", Utilities.getTimeFromString("PT5M"));
        assertEquals("05:00", Utilities.convertYouTubeDuration("PT5M"));
        assertEquals("12:00:00", Utilities.convertYouTubeDuration("PT12H0M0S"));
        assertEquals("25:01:02", Utilities.convertYouTubeDuration("PT25H1M2S"));
        assertEquals("26:00:00", Utilities.convertYouTubeDuration("P1DT2H"));
        assertEquals("soon", new Utilities().timeAgo("soon"));
        SimpleDateFormat server = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        long now = System.currentTimeMillis();
        assertEquals("12hr ago", Utilities.parseDate(server.format(new Date(now - 43_260_000L))));
        assertEquals("2 years ago", Utilities.parseDate(server.format(new Date(now - 800 * 86_400_000L))));
    }

    // ---- the user's gestures on the app's screens ----

    private void presetPin() {
        prefs.savePincode("2468");
        prefs.saveRecoveryEmail("parent@example.com");
    }



    private void assertShown(String... texts) {
        assertShown(home, texts);
    }

    private static void assertShown(Activity activity, String... texts) {
        List<String> shown = AppDriver.texts(activity.getWindow().getDecorView());
        assertTrue(shown + " should hold " + Arrays.toString(texts), shown.containsAll(Arrays.asList(texts)));
    }

    /** "New playlist", then the dialog is filled and submitted. */
    private Dialog createPlaylist(String name, int categoryIndex) {
        AppDriver.click(home, "New playlist");
        Dialog dialog = AppDriver.dialog();
        submit(dialog, name, categoryIndex);
        return dialog;
    }

    /** The create / edit dialog: a name, the spinner's entry at categoryIndex, its button. */
    private void submit(Dialog dialog, String name, int categoryIndex) {
        ((EditText) dialog.findViewById(R.id.et_creat_ist)).setText(name);
        select(categoryIndex);
        AppDriver.click(dialog.findViewById(R.id.btn_creat_list));
    }

    private void select(int categoryIndex) {
        ((Spinner) AppDriver.dialog().findViewById(R.id.spinner)).setSelection(categoryIndex);
        AppDriver.idle();
    }

    /** The entries of the shown dialog's category spinner. */
    private List<String> spinner() {
        Spinner spinner = AppDriver.dialog().findViewById(R.id.spinner);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            entries.add((String) spinner.getItemAtPosition(i));
        }
        return entries;
    }

    /** A playlist (category Music) with these videos added on its search screen, then back home. */
    private void playlistWith(String name, String... titles) {
        createPlaylist(name, 0);
        AppDriver.click(home, name.substring(0, 1).toUpperCase() + name.substring(1));
        AppDriver.waitFor("search results", () -> AppDriver.shows(home, titles[0]));
        for (String title : titles) {
            add(title);
        }
        AppDriver.back(home);
    }

    /** On the search screen: the result's add control, then the server's duration is stored. */
    private void add(String title) {
        View row = AppDriver.view(home.getWindow().getDecorView(), title);
        while (row.findViewById(R.id.ll_add_vedio_to_list) == null) {
            row = (View) row.getParent();
        }
        int before = count("SELECT ITEM_ID FROM playlistItem");
        AppDriver.click(row.findViewById(R.id.ll_add_vedio_to_list));
        AppDriver.waitFor(title + " added", () -> count("SELECT ITEM_ID FROM playlistItem") > before);
    }

    private int count(String sql) {
        try (Cursor c = db.getReadableDatabase().rawQuery(sql, null)) {
            return c.getCount();
        }
    }

    /** The list row that shows this text. */
    private View row(String text) {
        View v = AppDriver.view(home.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Presses the options of the row showing text (a playlist or a video); returns its popup menu. */
    private Menu popup(String text) {
        View row = row(text);
        View options = row.findViewById(R.id.menu_button);
        AppDriver.click(options != null ? options : row.findViewById(R.id.deletebutton));
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    private static List<String> visible(Menu menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                titles.add(menu.getItem(i).getTitle().toString());
            }
        }
        return titles;
    }

    /** Picks the entry with this title from the row's popup menu. */
    private void menu(String text, String entry) {
        Menu menu = popup(text);
        for (int i = 0; i < menu.size(); i++) {
            if (entry.contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no " + entry + " in " + visible(menu));
    }

    private void deleteVideo(String title) {
        menu(title, "Delete");
        Dialog dialog = AppDriver.dialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains(title));
        AppDriver.click(dialog.findViewById(R.id.imageView5));
    }

    /**
     * Pull to refresh. Under Robolectric the layout's spinner animation never ends, so its refresh
     * listener (the home screen) is called as the layout calls it, once the layout is enabled.
     */
    private void pull() {
        SwipeRefreshLayout layout = home.findViewById(R.id.pullToRefresh);
        assertTrue("pull to refresh is enabled", layout.isEnabled());
        ((SwipeRefreshLayout.OnRefreshListener) AppDriver.screen(home)).onRefresh();
        AppDriver.idle();
    }
}
