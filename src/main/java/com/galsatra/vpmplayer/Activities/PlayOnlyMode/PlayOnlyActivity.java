/*
 * Play-only screen that loads a banner ad, reads the filter keywords from the database and then
 * adds a SearchPagination fragment through addFragment.
 */
package com.galsatra.vpmplayer.Activities.PlayOnlyMode;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galsatra.vpmplayer.Activities.BaseActivity;
import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DB.DatabaseHelper2;
import com.galsatra.vpmplayer.Fragmnets.AddPlaylist.AddPlaylistFragment;
import com.galsatra.vpmplayer.Fragmnets.SearchVideos.SearchPagination;
import com.galsatra.vpmplayer.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class PlayOnlyActivity extends BaseActivity {

    @BindView(R.id.llBottomBar)
    LinearLayout llBottomBar;
    private AdView mAdView;

    @Override
    public int getDockFrameLayoutId() {
        // Unlike Login and Splash, which report 0, this screen names flMainLayout as its dock
        // frame.
        return R.id.flMainLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_only);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, AppConstant.ad_App_id);

        // The layout must contain a view with id adView; loadAd returns at once and fills the
        // banner later.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        initViews();
        // The search leaves out the filter keywords, which home would otherwise have loaded.
        AddPlaylistFragment.fetchKeywords(new DatabaseHelper2(this).getReadableDatabase());
        initFragment();
    }

    private void initFragment() {
        // Passes empty strings, 0 and an empty tag; it runs after fetchKeywords, so the keywords
        // are loaded when the fragment is created.
        addFragment(SearchPagination.NewInstance("","",0), "");

    }


    private void initViews() {
    }
}
