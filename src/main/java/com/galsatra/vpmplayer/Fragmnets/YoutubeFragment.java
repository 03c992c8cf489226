/*
 * Shows one YouTube video, cued but not started, inside this fragment's layout. NewInstance stores
 * the video id in url. onCreateView inflates youtube_fragment. onViewCreated then puts a fresh
 * YouTubePlayerSupportFragment into youtube_player_view through the child fragment manager and
 * starts its initialization with CustomPlayer.KEY, naming this fragment as the listener. The
 * player API calls back either onInitializationSuccess, which cues url unless the player restored
 * its own state, or onInitializationFailure, which shows a long toast.
 */
package com.galsatra.vpmplayer.Fragmnets;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galsatra.vpmplayer.Activities.Player.CustomPlayer;
import com.galsatra.vpmplayer.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

/**
 * Plays one video, given by its id, in the dock frame. The player API allows a player view only in
 * its own activity, so a support fragment holds the API's player fragment.
 */
public class YoutubeFragment extends BaseSupportFragment implements YouTubePlayer.OnInitializedListener {
    private View parentView;
    String url;

    public static YoutubeFragment NewInstance(String url) {
        YoutubeFragment myFragment = new YoutubeFragment();
        myFragment.url = url;
        return myFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.youtube_fragment, container, false);
        return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        YouTubePlayerSupportFragment playerFragment = YouTubePlayerSupportFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.youtube_player_view, playerFragment).commit();
        // Initialization starts after the transaction is committed, and its result arrives later
        // through one of the two callbacks below, not on return.
        playerFragment.initialize(CustomPlayer.KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        if (!wasRestored) {
            player.cueVideo(url);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
        Toast.makeText(getContext(), "Initialization Failed", Toast.LENGTH_LONG).show();
    }
}
