/*
 * Stand-in for Fabric's SDK entry point (crash reporting can't be had here). It only keeps the kits
 * it is given; nothing is reported anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    private static Crashlytics[] kits = new Crashlytics[0];

    public static void with(Context context, Crashlytics... kits) {
        Fabric.kits = kits;
    }
}
