/*
 * Stand-in for the YouTube Android Player API's player fragment for support fragments (the player
 * can't be had here): its view is the stand-in player view, which shows the cued video's id.
 */
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private String developerKey;
    private YouTubePlayer.OnInitializedListener listener;
    private YouTubePlayerView playerView;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /** As with the real fragment, it may be called before the fragment has its view. */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.developerKey = developerKey;
        this.listener = listener;
        if (playerView != null) {
            playerView.initialize(developerKey, listener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        playerView = new YouTubePlayerView(getContext(), null);
        if (listener != null) {
            playerView.initialize(developerKey, listener);
        }
        return playerView;
    }
}
