/*
 * Exercises the pin keypad, the Settings screen and the filter keywords on MainActivity under
 * Robolectric. setUp clears static state and sets the skip and tutorial preferences. Each test
 * then stores the pin, recovery email or playlist it needs before home is launched, either by
 * openSettings or directly. Keypad input goes through AppDriver.pin, and text presses through
 * click or tap. waitOneSecond moves the main looper past the pin screen's delay before results are
 * read from preferences, toasts and the dock frame. Mails and search answers come from the
 * replacement server, so those steps poll with waitFor.
 */
package com.galsatra.vpmplayer;

import static com.galsatra.vpmplayer.AppDriver.click;
import static com.galsatra.vpmplayer.AppDriver.dialog;
import static com.galsatra.vpmplayer.AppDriver.shows;
import static com.galsatra.vpmplayer.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galsatra.vpmplayer.Activities.MainActivity;
import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DB.DatabaseHelper2;
import com.galsatra.vpmplayer.DataCenter.SharedPreferenceHelper;
import com.galsatra.vpmplayer.Fragmnets.Categories.CategoriesFragment;
import com.galsatra.vpmplayer.Fragmnets.FilterKeyword.FilterKeywordFragment;
import com.galsatra.vpmplayer.Fragmnets.Pincode.PinCodeFragment2;
import com.galsatra.vpmplayer.Fragmnets.Setting.SettingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

import stubs.ApiServer;

/** The pin, Settings and the filter keywords, through the on-screen keypad. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // tall enough that every search result row is laid out
public class PinSettingsTest {

    private SharedPreferenceHelper prefs;
    /**
     * Stays null until openSettings or the test launches MainActivity; openSettings reuses it, so
     * one activity serves a whole test.
     */
    private MainActivity home;

    @Before
    public void setUp() {
        AppDriver.reset();
        prefs = new SharedPreferenceHelper(RuntimeEnvironment.getApplication());
        prefs.saveSkip("true");
        prefs.setTutorialStatus("true");
    }

    @Test
    public void createThePinFromSettingsThenUpdateIt() {
        openSettings();
        click(home, "Pin code");
        AppDriver.pin(home, "129");
        click(home.findViewById(R.id.t9_key_clear));
        // Clear removes only the last digit: 1, 2, 9 becomes 1, 2, leaving the third box empty.
        // The following 3, 4 complete the first entry as 1234.
        assertEquals("", text(R.id.etPasscode3));
        AppDriver.pin(home, "34");
        assertEquals("Confirm pin code", text(R.id.tvPasscode));
        AppDriver.pin(home, "4321");
        // A confirm entry of 4321 does not match 1234, so the screen asks for the first entry
        // again.
        assertEquals("Pin code does not match", toast());
        assertEquals("Enter pin code", text(R.id.tvPasscode));
        AppDriver.pin(home, "1234");
        AppDriver.pin(home, "1234");

        Dialog popup = dialog();
        EditText email = popup.findViewById(R.id.etEmail);
        EditText again = popup.findViewById(R.id.etConfermEmail);
        click(popup.findViewById(R.id.btn_creat_list));
        assertEquals(AppConstant.field_empty, email.getError().toString());
        email.setText("parent");
        again.setText("parent");
        click(popup.findViewById(R.id.btn_creat_list));
        assertEquals("Invalid email address", email.getError().toString());
        email.setText("parent@example.com");
        again.setText("other@example.com");
        click(popup.findViewById(R.id.btn_creat_list));
        assertEquals("Email address does not match", again.getError().toString());
        // Until the recovery email is accepted the pin is not stored.
        assertEquals("", prefs.getPincode());
        again.setText("parent@example.com");
        click(popup.findViewById(R.id.btn_creat_list));
        waitOneSecond();
        assertEquals("Pin code Created", toast());
        assertEquals("1234", prefs.getPincode());
        assertEquals("parent@example.com", prefs.getRecoveryEmail());
        assertTrue(AppDriver.screen(home) instanceof SettingFragment);

        click(home, "Pin code");
        assertEquals("Enter old pin code", text(R.id.tvPasscode));
        AppDriver.pin(home, "999");
        // The fourth digit is pressed without idling, so the shake animation can be seen on
        // llKeyboard before the looper runs; 9999 is not the stored 1234.
        home.findViewById(R.id.t9_key_9).performClick();
        assertNotNull("the keypad shakes", home.findViewById(R.id.llKeyboard).getAnimation());
        AppDriver.idle();
        assertEquals("Invalid Pin code", toast());
        // Four presses of clear, one per box, make sure no digit of the wrong pin is left before
        // the old pin is typed.
        for (int i = 0; i < 4; i++) {
            click(home.findViewById(R.id.t9_key_clear));
        }
        AppDriver.pin(home, "1234");
        // The right old pin moves on to a new entry, which then needs a matching confirm before it
        // is stored.
        assertEquals("Enter new pin code", text(R.id.tvPasscode));
        AppDriver.pin(home, "5678");
        AppDriver.pin(home, "5678");
        waitOneSecond();
        assertEquals("Pin code updated", toast());
        assertEquals("5678", prefs.getPincode());
        assertTrue(AppDriver.screen(home) instanceof SettingFragment);
    }

    @Test
    public void forgotPinMailsItToTheMaskedRecoveryEmail() {
        prefs.savePincode("2468");
        prefs.saveRecoveryEmail("forgetful@example.com");
        openSettings();
        click(home, "Pin code");
        click(home.findViewById(R.id.t9_key_forgot_pincode));

        Dialog popup = dialog();
        // For this nine-letter local part, the expected mask keeps the first three letters and the
        // last and shows five stars for the other five. The domain is left whole.
        assertEquals("for*****l@example.com", ((TextView) popup.findViewById(R.id.tvMaskingEmail)).getText().toString());
        click(popup.findViewById(R.id.btn_creat_list));
        // The mail goes to the replacement server, so the looper is idled until the latest
        // dialog's content shows the success text.
        AppDriver.waitFor("the success dialog", () -> dialog() instanceof MaterialDialog
                && ((MaterialDialog) dialog()).getContentView() != null
                && "Your pin code have been sent to you email address".contentEquals(((MaterialDialog) dialog()).getContentView().getText()));
        // Matched by content rather than position, so mails left by earlier tests do not matter.
        assertTrue("the outbox holds the pin mailed to the recovery email", ApiServer.outbox().stream().anyMatch(
                mail -> "forgetful@example.com".equals(mail.get("to")) && "2468".equals(mail.get("message"))));
    }

    @Test
    public void settingsSwitchModesAndSafeModeThroughThePin() {
        prefs.savePincode("1234");
        openSettings();
        // With no mode chosen yet, Add category opens CategoriesFragment, and back returns to
        // Settings.
        click(home, "Add category");
        assertTrue(AppDriver.screen(home) instanceof CategoriesFragment);
        AppDriver.back(home);

        click(home, "Parent Mode");
        // The option's text sits in a view that is not clickable itself, so tap presses its
        // nearest clickable ancestor.
        tap("Switch to Safe Mode");
        AppDriver.pin(home, "1234");
        waitOneSecond();
        assertTrue(AppDriver.screen(home) instanceof SettingFragment);
        assertEquals("Safe Mode", prefs.getMode());
        assertEquals("1", prefs.getSafeMode());
        assertTrue(((Switch) home.findViewById(R.id.switchMode)).isChecked());
        click(home, "Add category");
        // In Safe Mode the same row is refused with a toast and the screen stays.
        assertEquals("Sorry you can not add categories in Safe Mode.", toast());
        assertTrue(AppDriver.screen(home) instanceof SettingFragment);

        // Each press of this row, after the pin, flips the safe-mode flag, 1 to 0 here and back to
        // 1 below, with the switch following.
        click(home, "Safe mode active");
        AppDriver.pin(home, "1234");
        waitOneSecond();
        assertEquals("0", prefs.getSafeMode());
        assertFalse(((Switch) home.findViewById(R.id.switchMode)).isChecked());
        click(home, "Safe mode active");
        AppDriver.pin(home, "1234");
        waitOneSecond();
        assertEquals("1", prefs.getSafeMode());
        assertTrue(((Switch) home.findViewById(R.id.switchMode)).isChecked());

        click(home, "Edit safe mode permissions");
        AppDriver.pin(home, "1234");
        waitOneSecond();
        click(home, "Create playlists");
        click(home, "Edit videos");
        assertEquals("1", prefs.getSafeModeCreatePlaylist());
        assertEquals("1", prefs.getSafeModeEditVideo());
        // Play only turns itself on and the four other permissions off, unchecking the
        // create-playlist switch and making it unclickable.
        click(home, "Play only");
        assertEquals("1", prefs.getSafeModePlayOnly());
        assertEquals("0", prefs.getSafeModeCreatePlaylist());
        assertEquals("0", prefs.getSafeModeAddVedio());
        assertEquals("0", prefs.getSafeModeEditVideo());
        assertEquals("0", prefs.getSafeModeRemoveVideo());
        Switch create = home.findViewById(R.id.switchCreateList);
        assertFalse(create.isChecked());
        assertFalse(create.isClickable());
        click(home, "Apply");
        assertFalse(shows(home, "Play only"));

        click(home, "Safe Mode");
        tap("Switch to Parent Mode");
        AppDriver.pin(home, "1234");
        waitOneSecond();
        assertEquals("Parent Mode", prefs.getMode());
        assertFalse(shows(home, "Safe mode active"));

        Spinner modes = home.findViewById(R.id.spinner);
        // The spinner's listener is called directly with position 2, which the test expects to set
        // Safe Mode.
        modes.getOnItemSelectedListener().onItemSelected(modes, null, 2, 2);
        assertEquals("Safe Mode", prefs.getMode());
    }

    /** A pin screen that the system rebuilds (a rotation) still does what it was opened for. */
    @Test
    public void aRebuiltPinScreenKeepsItsAction() {
        prefs.savePincode("1234");
        // The pin and playlist are stored before launch, so the home screen lists the playlist
        // with its menu.
        playlist("Songs", "Music");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppDriver.idle();
        click(controller.get().findViewById(R.id.menu_button));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The lock item is chosen by calling the popup's listener with it, which opens the pin
        // screen.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.lock));
        AppDriver.idle();
        // recreate destroys and rebuilds the activity as a rotation does; home now refers to the
        // new instance.
        home = controller.recreate().get();
        AppDriver.idle();
        AppDriver.back(home);
        // After one back press the dock frame must still hold the pin screen.
        assertTrue(AppDriver.screen(home) instanceof PinCodeFragment2);
        AppDriver.pin(home, "1234");
        // The correct pin still carries out the lock chosen before the rebuild.
        assertEquals("Locked", toast());
        AppDriver.idle();
        assertFalse("a locked playlist is not listed", shows(home, "Songs"));
    }

    @Test
    public void filterKeywordsAreKeptAndLeftOutOfSearches() {
        playlist("Songs", "Music");
        openSettings();
        click(home, "Default keywords");
        assertTrue(AppDriver.screen(home) instanceof FilterKeywordFragment);
        EditText field = home.findViewById(R.id.et_add_keyword);
        click(home.findViewById(R.id.btn_add_keyword));
        assertEquals(AppConstant.field_empty, field.getError().toString());
        for (String word : new String[]{"cats", "drama"}) {
            field.setText(word);
            click(home.findViewById(R.id.btn_add_keyword));
        }
        ListView list = home.findViewById(R.id.lvKeyword);
        assertEquals(2, list.getCount());
        // The keyword's text view sits inside a row, and its parent is searched for that row's
        // ic_lock view. Pressing that view removes the keyword from the shown list.
        View drama = (View) AppDriver.view(list, "drama").getParent();
        click(drama.findViewById(R.id.ic_lock));
        assertFalse(shows(home, "drama"));
        assertTrue(shows(home, "cats"));

        AppDriver.back(home);
        AppDriver.back(home);
        click(home, "Songs");
        RecyclerView results = home.findViewById(R.id.recycleViewContainer);
        // Opening the playlist searches through the replacement server, so the looper is idled
        // until results arrive.
        AppDriver.waitFor("search results", () -> results.getAdapter().getItemCount() > 0);
        AppDriver.idle();
        assertTrue(shows(home, "Morning Music for a Calm Start"));
        // The kept keyword cats keeps out a title with Cats, so the filter here does not depend on
        // letter case; 4 is the count left after filtering.
        assertFalse(shows(home, "Cats Reacting to Music"));
        assertEquals(4, results.getAdapter().getItemCount());
    }

    @Test
    public void aWrongPinChangesNothing() {
        prefs.savePincode("1234");
        openSettings();
        click(home, "Parent Mode");
        tap("Switch to Safe Mode");
        AppDriver.pin(home, "9999");
        assertEquals("Invalid Pin code", toast());
        // A wrong pin leaves the pin screen up with its first box emptied and the mode unchanged,
        // so the right pin can be typed at once.
        assertTrue(AppDriver.screen(home) instanceof PinCodeFragment2);
        assertEquals("", text(R.id.etPasscode1));
        assertEquals("", prefs.getMode());
        AppDriver.pin(home, "1234");
        waitOneSecond();
        assertEquals("Safe Mode", prefs.getMode());
    }

    @Test
    public void aMismatchedConfirmStartsOver() {
        playlist("Songs", "Music");
        home = AppDriver.launch(MainActivity.class);
        click(home.findViewById(R.id.menu_button));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem lock = menu.getMenu().findItem(R.id.lock);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(lock);
        AppDriver.idle();
        // With no stored pin, the lock item shows this toast and opens pin creation instead.
        assertEquals("Pincode is not created", toast());
        assertEquals("Enter pin code", text(R.id.tvPasscode));
        AppDriver.pin(home, "1234");
        AppDriver.pin(home, "4321");
        assertEquals("Enter pin code", text(R.id.tvPasscode));
        AppDriver.pin(home, "1234");
        AppDriver.pin(home, "1234");
        Dialog popup = dialog();
        ((EditText) popup.findViewById(R.id.etEmail)).setText("parent@example.com");
        ((EditText) popup.findViewById(R.id.etConfermEmail)).setText("parent@example.com");
        // Once the recovery email is accepted the pin is stored and the lock chosen earlier is
        // applied.
        click(popup.findViewById(R.id.btn_creat_list));
        waitOneSecond();
        assertEquals("1234", prefs.getPincode());
        assertFalse("a locked playlist is not listed", shows(home, "Songs"));

        openSettings();
        click(home, "Pin code");
        AppDriver.pin(home, "1234");
        AppDriver.pin(home, "5678");
        // A new pin whose confirm does not match sends the change back to the old-pin step and
        // keeps the stored pin.
        AppDriver.pin(home, "8765");
        assertEquals("Pin code does not match", toast());
        assertEquals("Enter old pin code", text(R.id.tvPasscode));
        assertEquals("1234", prefs.getPincode());
    }

    private void playlist(String name, String category) {
        // Writes straight into the app's database, so it must run before the screen that lists
        // playlists is launched.
        new DatabaseHelper2(RuntimeEnvironment.getApplication()).onInsertPlaylist(name, category, "0", "2020-01-01 10:00:00", "no", 0);
    }

    /** From the home screen, the drawer's Settings row. */
    private void openSettings() {
        if (home == null) {
            home = AppDriver.launch(MainActivity.class);
        }
        // The drawer is opened through the menu icon, then the Settings row is pressed by its
        // position.
        click(home.findViewById(R.id.iv_menu));
        AppDriver.drawerRow(home, AppConstant.settings);
        assertTrue(AppDriver.screen(home) instanceof SettingFragment);
    }

    /** Taps a text the way a finger does: the touch goes to the nearest clickable view holding it. */
    private void tap(String text) {
        View v = AppDriver.view(home.getWindow().getDecorView(), text);
        while (!v.isClickable()) {
            // If no ancestor is clickable, the walk reaches the root view, whose parent is not a
            // View, and the cast throws.
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Lets the pin screen's 1 s wait pass. */
    private static void waitOneSecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }


    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
