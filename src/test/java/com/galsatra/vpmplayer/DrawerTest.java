/*
 * Drives MainActivity's side drawer under Robolectric and checks what its rows do. setUp clears
 * the shared static state through AppDriver.reset and sets the skip and tutorial preferences to
 * "true". Only then does it launch the activity. The tests check which fragment each row puts into
 * flMainLayout and the share intent. They also check that the exit row asks before finishing, and
 * that the contact form refuses an empty message and then mails through the replacement server.
 */
package com.galsatra.vpmplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galsatra.vpmplayer.Activities.MainActivity;
import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DataCenter.SharedPreferenceHelper;
import com.galsatra.vpmplayer.Fragmnets.AboutUs.AboutUsFragment;
import com.galsatra.vpmplayer.Fragmnets.AddPlaylist.AddPlaylistFragment;
import com.galsatra.vpmplayer.Fragmnets.ContactUs.ContactUsFragment;
import com.galsatra.vpmplayer.Fragmnets.Setting.SettingFragment;
import com.galsatra.vpmplayer.Network.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private AppCompatActivity main;

    @Before
    public void setUp() {
        AppDriver.reset();
        SharedPreferenceHelper prefs = new SharedPreferenceHelper(RuntimeEnvironment.getApplication());
        prefs.saveSkip("true");
        prefs.setTutorialStatus("true");
        main = AppDriver.launch(MainActivity.class);
    }

    @Test
    public void rowsOpenTheirScreens() {
        AppDriver.click(main.findViewById(R.id.iv_menu));
        // The drawer slides while it is drawn, so frames are drawn and the clock moved before
        // isDrawerOpen is asked; without settle the check could run mid-slide.
        AppDriver.settle(main);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));

        // Rows are pressed by list position, taken from the AppConstant indices, and each press
        // replaces the fragment in the dock frame.
        AppDriver.drawerRow(main, AppConstant.settings);
        assertTrue(AppDriver.screen(main) instanceof SettingFragment);
        AppDriver.drawerRow(main, AppConstant.about_us);
        assertTrue(AppDriver.screen(main) instanceof AboutUsFragment);
        assertTrue(AppDriver.shows(main, "VPM Player"));

        AppDriver.drawerRow(main, AppConstant.home);
        assertTrue(AppDriver.screen(main) instanceof AddPlaylistFragment);

        AppDriver.drawerRow(main, AppConstant.share);
        // The share row starts a chooser, so the send intent is read from the chooser's
        // EXTRA_INTENT rather than from the started intent itself.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void quitAsksThenCloses() {
        AppDriver.drawerRow(main, AppConstant.log_out);
        Dialog ask = AppDriver.dialog();
        assertEquals("Do you really want to exit?", ((TextView) ask.findViewById(R.id.text_dialog)).getText().toString());
        AppDriver.click(ask.findViewById(R.id.cencel));
        assertFalse(ask.isShowing());
        assertFalse(main.isFinishing());

        AppDriver.drawerRow(main, AppConstant.log_out);
        AppDriver.click(AppDriver.dialog().findViewById(R.id.btn_dialog));
        assertTrue(main.isFinishing());
    }

    @Test
    public void contactSendsTheMessageThroughTheMailEndpoint() {
        AppDriver.drawerRow(main, AppConstant.contact_us);
        assertTrue(AppDriver.screen(main) instanceof ContactUsFragment);
        ((TextView) main.findViewById(R.id.etContactSubject)).setText("Hello");
        AppDriver.click(main.findViewById(R.id.btnContactSend));
        // With only the subject filled, the empty message field carries the field_empty error and
        // nothing is sent.
        assertEquals(AppConstant.field_empty, ((TextView) main.findViewById(R.id.etContactMessage)).getError().toString());

        // The outbox is counted before sending because the server is started once and kept across
        // tests; if it already holds two mails, this one is found at index 2.
        int sent = ApiServer.outbox().size();
        ((TextView) main.findViewById(R.id.etContactMessage)).setText("A question");
        AppDriver.click(main.findViewById(R.id.btnContactSend));
        // The mail goes over the network, so the looper is idled until the latest dialog is a
        // showing MaterialDialog whose positive button is visible (0 is View.VISIBLE).
        AppDriver.waitFor("the answer", () -> AppDriver.dialog() instanceof MaterialDialog && AppDriver.dialog().isShowing()
                && ((MaterialDialog) AppDriver.dialog()).getActionButton(DialogAction.POSITIVE).getVisibility() == 0);
        MaterialDialog answer = (MaterialDialog) AppDriver.dialog();
        assertEquals("Message sent", answer.getTitleView().getText().toString());
        assertEquals("Mail sent to " + Config.EMAIL, answer.getContentView().getText().toString());
        Map<String, String> mail = ApiServer.outbox().get(sent);
        assertEquals(Config.EMAIL, mail.get("to"));
        assertEquals("A question", mail.get("message"));
    }
}
