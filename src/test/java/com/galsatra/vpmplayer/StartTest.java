package com.galsatra.vpmplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.galsatra.vpmplayer.Activities.Login.Login;
import com.galsatra.vpmplayer.Activities.MainActivity;
import com.galsatra.vpmplayer.Activities.PlayOnlyMode.PlayOnlyActivity;
import com.galsatra.vpmplayer.Activities.Splash;
import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DataCenter.SharedPreferenceHelper;
import com.galsatra.vpmplayer.Fragmnets.AddPlaylist.AddPlaylistFragment;
import com.galsatra.vpmplayer.Fragmnets.Tutorial.TutorialFragmnet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final SharedPreferenceHelper prefs = new SharedPreferenceHelper(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    /** The picture that the slide in this slider shows, once loaded. */
    private static Drawable picture(Activity activity, int slider) {
        ImageView image = activity.findViewById(slider).findViewById(R.id.daimajia_slider_image);
        return image == null ? null : image.getDrawable();
    }

    @Test
    public void freshInstallGoesFromSplashThroughMainActivityToLogin() {
        Robolectric.buildActivity(Splash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity screen = AppDriver.follow();
        assertEquals(Login.class, screen.getClass());
    }

    /**
     * Skip, then the tutorial once: each page shows its picture, next / previous move between the
     * pages, skip stores it, home after.
     */
    @Test
    public void skippedLoginShowsTheTutorialOnceThenHome() {
        Login login = AppDriver.launch(Login.class);
        AppDriver.click(login, "Skip");
        AppDriver.click(AppDriver.dialog().findViewById(R.id.md_buttonDefaultPositive));
        AppCompatActivity main = (AppCompatActivity) AppDriver.follow();
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(AppDriver.screen(main) instanceof TutorialFragmnet);
        AppDriver.waitFor("page 1's picture", () -> picture(main, R.id.slider) != null);

        AppDriver.click(main, "Next");
        assertTrue(AppDriver.shows(main, "Protect changes with a pin and Safe mode"));
        AppDriver.waitFor("page 2's picture", () -> picture(main, R.id.slider2) != null);
        AppDriver.click(main, "Previous");
        assertTrue(AppDriver.shows(main, "Create playlists and add videos from search"));
        AppDriver.click(main.findViewById(R.id.tvSkip));

        AppCompatActivity home = (AppCompatActivity) AppDriver.follow();
        assertTrue(AppDriver.screen(home) instanceof AddPlaylistFragment);
        assertTrue(AppDriver.screen(AppDriver.launch(MainActivity.class)) instanceof AddPlaylistFragment);
    }

    /** Back on the first screen leaves the app; a screen opened on top of it comes back first. */
    @Test
    public void backOnHomeLeavesTheApp() {
        prefs.saveSkip("true");
        prefs.setTutorialStatus("true");
        AppCompatActivity main = AppDriver.launch(MainActivity.class);
        AppDriver.drawerRow(main, AppConstant.settings);
        AppDriver.back(main);
        assertTrue(AppDriver.screen(main) instanceof AddPlaylistFragment);
        assertFalse(main.isFinishing());
        AppDriver.back(main);
        assertTrue(main.isFinishing());
    }

    /** Play-only mode counts only inside Safe Mode with the safe flag on; Back there leaves the app. */
    @Test
    public void playOnlyModeOpensPlayOnlyActivityOnlyWhenSafeModeIsActive() {
        prefs.saveSkip("true");
        prefs.setTutorialStatus("true");
        prefs.setSaveModePlayOnly("1");
        prefs.saveMode("Safe Mode");
        prefs.setSaveModeActive("0");
        AppCompatActivity main = AppDriver.launch(MainActivity.class);
        assertTrue(AppDriver.screen(main) instanceof AddPlaylistFragment);

        prefs.setSaveModeActive("1");
        AppDriver.launch(MainActivity.class);
        Activity playOnly = AppDriver.follow();
        assertEquals(PlayOnlyActivity.class, playOnly.getClass());
        AppDriver.back(playOnly);
        assertTrue(playOnly.isFinishing());
    }
}
