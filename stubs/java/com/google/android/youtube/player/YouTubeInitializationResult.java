/*
 * Stand-in for the YouTube Android Player API's initialisation result (the player can't be had
 * here). The stand-in player always initialises, so no failure is ever reported.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
