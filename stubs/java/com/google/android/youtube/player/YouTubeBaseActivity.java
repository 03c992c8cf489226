/*
 * Stand-in for the YouTube Android Player API's base activity (the player can't be had here): a
 * plain Activity.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
