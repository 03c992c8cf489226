package com.galsatra.vpmplayer.Constant;

/**
 * App-wide texts, settings and the one-shot flags that screens hand to each other (the pin screen
 * sets a result, the screen below reads and clears it).
 */
public class AppConstant {

    public static final String field_empty = "This field can not be empty";
    public static final String alert = "Alert!";
    public static final String skip_alert_text = "Do you want to continue without login?";
    public static final String network_error = "Network error, please try again";
    public static final String ad_App_id = "YOUR_AD_APP_ID";
    public static final String email_token = "YOUR_EMAIL_TOKEN";

    /**
     * Base URL of the YouTube Data API v3. The system property "vpmplayer.api.url" names another
     * (runs and tests point it at the replacement server in stubs/). It must end in '/'.
     */
    public static String YOUTUBE_FEEDS_URL = System.getProperty("vpmplayer.api.url", "https://www.googleapis.com/youtube/v3/");

    public static String passcode = "";
    public static String FRAGMENT_TAG = "";
    public static String FRAGMENT_REMOVE = "";
    public static String set_mode_status = "";
    public static String set_safe_mode = "";

    public static boolean swap = false;
    public static boolean changHome = false;
    public static boolean DefaultModeStatus = false;

    public static final long vibrate_milisec = 300;

    // Drawer rows, in the order of NavigationDrawerFragment.getData.
    public static final int home = 0;
    public static final int settings = 1;
    public static final int about_us = 2;
    public static final int contact_us = 3;
    public static final int share = 4;
    public static final int log_out = 5;
}
