/*
 * Decides on each create which screen the user lands on, and builds the drawer screen only when it
 * stays here. Each redirect calls changeActivity with finish and then returns, so the layout, the
 * ad and the drawer are set up only on the last path. The drawer fragment found here is what
 * OpenNavDrawer later opens.
 */
package com.galsatra.vpmplayer.Activities;

import android.os.Bundle;

import com.galsatra.vpmplayer.Activities.Login.Login;
import com.galsatra.vpmplayer.Activities.PlayOnlyMode.PlayOnlyActivity;
import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DataCenter.SharedPreferenceHelper;
import com.galsatra.vpmplayer.Fragmnets.AddPlaylist.AddPlaylistFragment;
import com.galsatra.vpmplayer.Fragmnets.DrawerFragment.NavigationDrawerFragment;
import com.galsatra.vpmplayer.Fragmnets.Tutorial.TutorialFragmnet;
import com.galsatra.vpmplayer.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * The drawer host, and the one start that routes: Login, the tutorial, play-only mode or the
 * playlists. Each start begins outside swap mode.
 */
public class MainActivity extends BaseActivity {

    private NavigationDrawerFragment navigationDrawerFragment;

    @Override
    public int getDockFrameLayoutId() {
        return R.id.flMainLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstant.swap = false;
        SharedPreferenceHelper prefs = getPrefHelper();
        // Login wins over every other route, so play-only mode is reached only by a logged-in or
        // skipping user.
        if (!prefs.isUserLogin() && !prefs.getSKIP().equalsIgnoreCase("true")) {
            changeActivity(Login.class, true);
            return;
        }
        // Any non-empty stored status counts; TutorialFragmnet stores "true".
        boolean tutorialSeen = !prefs.getTutorialStatus().isEmpty();
        // All four must hold, compared ignoring case; for example, mode "safe mode" with safe mode
        // "1" but play-only "0" falls through to the drawer screen.
        if (tutorialSeen && prefs.getMode().equalsIgnoreCase("Safe Mode") && prefs.getSafeMode().equalsIgnoreCase("1")
                && prefs.getSafeModePlayOnly().equalsIgnoreCase("1")) {
            changeActivity(PlayOnlyActivity.class, true);
            return;
        }
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, AppConstant.ad_App_id);
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());

        // The drawer is declared in activity_main, so it can be looked up only after
        // setContentView.
        navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        navigationDrawerFragment.setUp(findViewById(R.id.drawer_layout), findViewById(R.id.toolbar));

        // The frame is empty here, so addFragment does not back-stack this first screen.
        if (tutorialSeen) {
            addFragment(new AddPlaylistFragment(), "");
        } else {
            addFragment(new TutorialFragmnet(), "");
        }
    }

    @Override
    public void OpenNavDrawer() {
        navigationDrawerFragment.openDrawer();
    }
}
