/*
 * Stand-in for Fabric's SDK entry point (crash reporting can't be had here): setting up the kits
 * does nothing, and nothing is reported anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    public static void with(Context context, Crashlytics... kits) {
    }
}
