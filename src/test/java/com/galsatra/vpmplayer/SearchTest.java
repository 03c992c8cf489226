package com.galsatra.vpmplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.galsatra.vpmplayer.Activities.MainActivity;
import com.galsatra.vpmplayer.Activities.PlayOnlyMode.PlayOnlyActivity;
import com.galsatra.vpmplayer.Activities.Player.CustomPlayer;
import com.galsatra.vpmplayer.DB.DatabaseHelper2;
import com.galsatra.vpmplayer.DataCenter.DataCenter;
import com.galsatra.vpmplayer.DataCenter.SharedPreferenceHelper;
import com.galsatra.vpmplayer.Fragmnets.SearchVideos.SearchPagination;
import com.galsatra.vpmplayer.Fragmnets.YoutubeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private final SharedPreferenceHelper prefs = new SharedPreferenceHelper(RuntimeEnvironment.getApplication());
    private final DatabaseHelper2 db = new DatabaseHelper2(RuntimeEnvironment.getApplication());
    private AppCompatActivity main;
    private ActivityController<MainActivity> controller;
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        AppDriver.reset();
        prefs.saveSkip("true");
        prefs.setTutorialStatus("true");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Home → a new playlist of the first category ("Music") → opened while empty: its search screen. */
    private SearchPagination openNewPlaylist() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        AppDriver.idle();
        AppDriver.click(main, "New playlist");
        ((TextView) AppDriver.dialog().findViewById(R.id.et_creat_ist)).setText("tunes");
        AppDriver.click(AppDriver.dialog().findViewById(R.id.btn_creat_list));
        AppDriver.click(main, "Tunes");
        return results((SearchPagination) AppDriver.screen(main));
    }

    private static SearchPagination results(SearchPagination screen) {
        AppDriver.waitFor("search results", () -> !titles(screen).isEmpty());
        return screen;
    }

    private static RecyclerView list(SearchPagination screen) {
        return screen.getView().findViewById(R.id.recycleViewContainer);
    }

    /** The titles of all results, in order, as their rows show them. */
    private static List<String> titles(SearchPagination screen) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = list(screen);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.video_title)).getText().toString());
        }
        return titles;
    }

    /** The result row with this title, scrolled onto the screen. */
    private static View row(SearchPagination screen, String title) {
        int position = titles(screen).indexOf(title);
        assertTrue(title + " not in " + titles(screen), position >= 0);
        RecyclerView list = list(screen);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static void type(SearchPagination screen, String text) {
        EditText field = screen.getView().findViewById(R.id.editText1);
        field.setText(text);
        field.setError(null);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppDriver.idle();
    }

    /**
     * The list is brought to its last row without a gesture; a finger then drags it up and lets
     * go (DOWN, MOVEs, UP through the activity's window), which changes the scroll state at the
     * bottom more than once.
     */
    private void dragToTheBottom(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.idle();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + list.getHeight() * 0.8f;
        long down = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            main.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, x, y - 20 * i, 0));
        }
        main.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, y - 200, 0));
    }

    private String total() {
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT TOTAL_DURATION FROM playlistName", null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    private static int searches() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += d instanceof ProgressDialog ? 1 : 0;
        }
        return n;
    }

    /**
     * Adding fetches the duration and grows the total (a row bound before shows it added when bound
     * again); removing shrinks it and keeps the video in another playlist; the video then leaves the
     * results.
     */
    @Test
    public void addAndRemoveAResult() {
        SearchPagination search = openNewPlaylist();
        db.onInsertPlaylist("Other", "Music", "3725", "", "0", 0);
        db.onInsertPlaylistItem("Evening Piano Music", "Kp9_Lm2Nq4R", "", 2, "PT1H2M5S", "");
        RecyclerView.Adapter adapter = list(search).getAdapter();
        int at = titles(search).indexOf("Evening Piano Music");
        RecyclerView.ViewHolder early = adapter.createViewHolder(list(search), adapter.getItemViewType(at));
        adapter.bindViewHolder(early, at);
        AppDriver.click(row(search, "Evening Piano Music").findViewById(R.id.ll_add_vedio_to_list));
        AppDriver.waitFor("the video stored", () -> "3725".equals(total()));
        adapter.bindViewHolder(early, at);
        assertEquals(View.VISIBLE, early.itemView.findViewById(R.id.iv_added_vedio_to_list).getVisibility());
        AppDriver.click(row(search, "Morning Music for a Calm Start").findViewById(R.id.ll_add_vedio_to_list));
        AppDriver.waitFor("the second video stored", () -> String.valueOf(3725 + 253).equals(total()));

        AppDriver.click(row(search, "Evening Piano Music").findViewById(R.id.iv_added_vedio_to_list));
        assertEquals("253", total());
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT PLAYLIST_ID FROM playlistItem WHERE ITEM_URL = 'Kp9_Lm2Nq4R'", null)) {
            assertTrue(c.moveToFirst() && c.getCount() == 1 && "2".equals(c.getString(0)));
        }

        type(search, "music");
        AppDriver.waitFor("the new search", () -> titles(search).size() == 4);
        assertFalse(titles(search).contains("Morning Music for a Calm Start"));
    }

    /**
     * A typed search replaces the results; the bottom of the list brings that search's next page
     * (60 titles hold "nature", 50 a page); at the bottom of the last page nothing more is asked.
     */
    @Test
    public void typedSearchPagesToItsSecondPageOnly() {
        SearchPagination search = openNewPlaylist();
        type(search, "nature");
        AppDriver.waitFor("page 1", () -> titles(search).size() == 50);
        dragToTheBottom(list(search));
        AppDriver.waitFor("page 2", () -> titles(search).size() >= 60);
        AppDriver.settle(main);
        int before = searches();
        dragToTheBottom(list(search));
        AppDriver.settle(main);
        assertEquals(before, searches());
        List<String> titles = titles(search);
        assertEquals(60, new HashSet<>(titles).size());
        assertEquals(60, titles.size());
        for (String title : titles) {
            assertTrue(title, title.toLowerCase().contains("nature"));
        }
    }

    /**
     * Search by URL: a bad URL is refused; a good one (v= of 11 characters) finds that video, its
     * UTC publish time (20:00Z on 22 Sep 2017) shown in the device's zone five hours east.
     */
    @Test
    public void searchByUrl() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+5"));
        SearchPagination search = openNewPlaylist();
        AppDriver.click(search.getView().findViewById(R.id.radioURL));
        EditText field = search.getView().findViewById(R.id.editText1);
        assertEquals("Paste Youtube Video URL", field.getHint().toString());

        type(search, "https://www.youtube.com/watch?v=short");
        assertEquals("Please Enter a valid youtube URL", field.getError().toString());
        type(search, "https://www.youtube.com/watch?v=Ab_Cd-Ef_Gh");
        AppDriver.waitFor("the video", () -> titles(search).equals(java.util.Collections.singletonList("Classic Movies Trailer Collection")));
        assertEquals("Sep 23, 2017", ((TextView) row(search, "Classic Movies Trailer Collection").findViewById(R.id.test)).getText().toString());
    }

    /** When a page brings nothing new, the next one is fetched, three times at most. */
    @Test
    public void pagesWithNothingNewStopAfterThree() {
        SearchPagination search = openNewPlaylist();
        type(search, "piano");
        AppDriver.waitFor("piano", () -> titles(search).size() == 1);
        AppDriver.click(row(search, "Evening Piano Music").findViewById(R.id.ll_add_vedio_to_list));
        AppDriver.waitFor("the video stored", () -> "3725".equals(total()));

        int before = searches();
        type(search, "piano");
        AppDriver.waitFor("three searches", () -> searches() == before + 3);
        AppDriver.settle(main);
        assertEquals(before + 3, searches());
        assertEquals("No result found", AppDriver.toast());
    }

    /** A search screen that the system rebuilds (a rotation; home is put over it) searches its category again. */
    @Test
    public void aRebuiltSearchScreenSearchesAgain() {
        openNewPlaylist();
        main = controller.recreate().get();
        AppDriver.idle();
        AppDriver.back(main);
        SearchPagination search = results((SearchPagination) AppDriver.screen(main));
        assertEquals("Music", ((EditText) search.getView().findViewById(R.id.editText1)).getText().toString());
    }

    /** A channel search stays one in its follow-ups: it finds no videos. */
    @Test
    public void channelSearchFindsNoVideos() {
        SearchPagination search = openNewPlaylist();
        int before = searches();
        type(search, "@Reel");
        AppDriver.waitFor("three searches", () -> searches() == before + 3);
        AppDriver.settle(main);
        assertTrue(titles(search).isEmpty());
        assertEquals("No result found", AppDriver.toast());
    }

    /** A video the API lacks (private or deleted) answers with no items: an error, not a crash. */
    @Test
    public void detailsOfAVideoTheApiLacksAreAnError() {
        String[] status = new String[1];
        DataCenter.getInstance().getVideoDetails("Gone_Video1", (duration, s) -> status[0] = s);
        AppDriver.waitFor("the answer", () -> status[0] != null);
        assertEquals("0", status[0]);
    }

    /** Tapping a result opens the player cued with it; a single video has no next / previous. */
    @Test
    public void tappingAResultPlaysIt() {
        SearchPagination search = openNewPlaylist();
        AppDriver.click(row(search, "Evening Piano Music"));
        Activity player = AppDriver.follow();
        assertEquals(CustomPlayer.class, player.getClass());
        assertTrue(AppDriver.shows(player, "Cued video Kp9_Lm2Nq4R"));
        assertTrue(AppDriver.shows(player, "Evening Piano Music"));
        assertEquals(View.GONE, player.findViewById(R.id.ll_next_video).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.ll_prev_video).getVisibility());
    }

    @Test
    public void playShowsTheCuedYoutubeFragment() {
        SearchPagination search = openNewPlaylist();
        search.play("Ab_Cd-Ef_Gh", "Classic Movies Trailer Collection", "");
        AppDriver.idle();
        assertTrue(AppDriver.screen(main) instanceof YoutubeFragment);
        assertTrue(AppDriver.shows(main, "Cued video Ab_Cd-Ef_Gh"));
    }

    /**
     * Play-only: the app opens on search, with no add controls; a start that never showed home
     * (the keywords in memory gone, as in a new process) still leaves out the filter keywords.
     */
    @Test
    public void playOnlyModeSearchesWithoutAddControlsOrFilteredWords() {
        db.onAddKeyword("piano");
        db.onAddKeyword("radio");
        prefs.saveMode("Safe Mode");
        prefs.setSaveModeActive("1");
        prefs.setSaveModePlayOnly("1");
        prefs.setSaveModeAddVideo("0");
        AppDriver.launch(MainActivity.class);
        AppCompatActivity playOnly = (AppCompatActivity) AppDriver.follow();
        assertEquals(PlayOnlyActivity.class, playOnly.getClass());
        SearchPagination search = results((SearchPagination) AppDriver.screen(playOnly));
        assertEquals(View.GONE, row(search, "Morning Music for a Calm Start").findViewById(R.id.ll_add_vedio_to_list).getVisibility());
        for (String title : titles(search)) {
            assertFalse(title, title.toLowerCase().contains("piano") || title.toLowerCase().contains("radio"));
        }
    }
}
