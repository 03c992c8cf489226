/*
 * Splash screen that starts Crashlytics through Fabric, shows the splash layout and opens
 * MainActivity after a fixed delay.
 */
package com.galsatra.vpmplayer.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.galsatra.vpmplayer.R;

import io.fabric.sdk.android.Fabric;

public class Splash extends BaseActivity {
    private static final int PERMISSION_RESULT = 124;
    private static int SPLASH_TIME_OUT = 3000;

    String type = "0";
    String pkg = "";
    String appname = "";
    String content = "";
    String title = "";
    String version = "";
    /**
     * Created with the activity on the main thread, so the posted runnable runs on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    public int getDockFrameLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so Crashlytics is active while the layout inflates.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash);

        // After SPLASH_TIME_OUT ms (3000, three seconds) MainActivity opens. finish() takes the
        // splash off the back stack, so Back cannot return to it. Leaving earlier cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                changeActivity(MainActivity.class,true);
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A null token matches every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Finishing here leads to onDestroy, which cancels the pending runnable, so MainActivity then
     * never opens.
     */
    public void back_click(View view) {

        finish();
    }


}
