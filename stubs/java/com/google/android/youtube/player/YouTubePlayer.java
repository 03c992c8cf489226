/*
 * Stand-in for the YouTube Android Player API's player interface (the player can't be had here):
 * only the members the app calls.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Loads the video's thumbnail without starting playback. */
    void cueVideo(String videoId);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }
}
