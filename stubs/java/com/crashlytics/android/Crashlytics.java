/*
 * Stand-in for the Crashlytics kit (crash reporting can't be had here): a kit object that reports
 * nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
