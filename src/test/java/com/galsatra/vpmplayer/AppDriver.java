package com.galsatra.vpmplayer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galsatra.vpmplayer.Activities.Player.CustomPlayer;
import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DataCenter.DataHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.ApiServer;

/**
 * Drives the app under Robolectric as a user would: starts screens, follows the screens they
 * start, presses views, waits for the replacement server's answers. Each test starts from a fresh
 * install (Robolectric gives each test new preferences and a new database); the static state that
 * the app keeps in memory is cleared here.
 */
public class AppDriver {

    private static ApiServer server;

    /** Starts the replacement server once and points the app at it (API base URL and mail proxy). */
    public static ApiServer server() {
        if (server == null) {
            try {
                server = ApiServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.pointAppHere();
        }
        return server;
    }

    /** A fresh run: the server is up and the in-memory flags of an earlier test are gone. */
    public static void reset() {
        server();
        AppConstant.passcode = "";
        AppConstant.FRAGMENT_TAG = "";
        AppConstant.FRAGMENT_REMOVE = "";
        AppConstant.set_mode_status = "";
        AppConstant.set_safe_mode = "";
        AppConstant.swap = false;
        AppConstant.changHome = false;
        DataHolder.getInstance().keywords.clear();
        DataHolder.getInstance().temp.clear();
        DataHolder.getInstance().play_list_id = 0;
        CustomPlayer.player_status = 0;
        CustomPlayer.mposition = 0;
    }

    public static <T extends Activity> T launch(Class<T> activity) {
        T started = Robolectric.buildActivity(activity).setup().get();
        idle();
        return started;
    }

    /** Starts every screen that was asked for since the last call and returns the last one. */
    public static Activity follow() {
        Activity last = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue;
            }
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                last = Robolectric.buildActivity(cls, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            idle();
        }
        assertNotNull("no screen was started", last);
        return last;
    }

    /** Lets what animates while drawn (the drawer's slide) settle: a drawn frame every 16 ms, for a second. */
    public static void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (a server's answer has arrived), 10 s at most. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** Types digits on the pin screen's keypad. */
    public static void pin(Activity activity, String digits) {
        for (char d : digits.toCharArray()) {
            click(activity.findViewById(activity.getResources().getIdentifier("t9_key_" + d, "id", activity.getPackageName())));
        }
    }

    /** Presses the view that shows this text, anywhere on the screen. */
    public static void click(Activity activity, String text) {
        click(view(activity.getWindow().getDecorView(), text));
    }

    /** The shown view with this text, a clickable one first (a button before a title of the same text). */
    public static View view(View root, String text) {
        View found = null;
        for (View v : shown(root)) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                if (v.isClickable()) {
                    return v;
                }
                found = found == null ? v : found;
            }
        }
        if (found == null) {
            fail("\"" + text + "\" is not on screen: " + texts(root));
        }
        return found;
    }

    public static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The texts of every shown TextView (buttons, labels, list rows) under root. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : shown(root)) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    private static List<View> shown(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    private static void collect(View v, List<View> views) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        views.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), views);
            }
        }
    }

    /** The fragment shown in the dock frame (flMainLayout, in MainActivity and PlayOnlyActivity alike). */
    public static Fragment screen(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.flMainLayout);
    }

    /** Presses the drawer's row at this position (AppConstant.home ... AppConstant.log_out). */
    public static void drawerRow(Activity activity, int position) {
        ListView rows = activity.findViewById(R.id.navList);
        rows.performItemClick(rows.getChildAt(position), position, position);
        idle();
    }

    public static void back(Activity activity) {
        activity.onBackPressed();
        idle();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
