/*
 * Checks the sign-up and login screens under Robolectric. field writes a value and clears the
 * field's error, and signUp fills the three sign-up fields and presses the button. One test walks
 * from Login to SignUp through refused inputs, then back to Login and on to MainActivity. It then
 * checks the stored email and that the password text is in no default preference. The other test
 * seeds a user row and runs a table of bad logins, each expecting an error on one field only.
 */
package com.galsatra.vpmplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.galsatra.vpmplayer.Activities.Login.Login;
import com.galsatra.vpmplayer.Activities.MainActivity;
import com.galsatra.vpmplayer.Activities.SignUp.SignUp;
import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DataCenter.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final SharedPreferenceHelper prefs = new SharedPreferenceHelper(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    private static TextView field(Activity screen, int id, String text) {
        TextView field = screen.findViewById(id);
        field.setText(text);
        // Without this reset an error from the previous attempt would stay on the field, and a
        // later getError or assertNull check would see it.
        field.setError(null);
        return field;
    }

    private static void signUp(Activity screen, String name, String email, String password) {
        field(screen, R.id.etSignUpName, name);
        field(screen, R.id.etSignUpEmail, email);
        field(screen, R.id.etSignUpPassword, password);
        AppDriver.click(screen.findViewById(R.id.btnSignUp));
    }

    /** Register → SignUp refuses bad input, stores the user, and Login then accepts it. */
    @Test
    public void signedUpUserLogsIn() {
        Login login = AppDriver.launch(Login.class);
        AppDriver.click(login, "Register");
        Activity signUp = AppDriver.follow();
        assertEquals(SignUp.class, signUp.getClass());

        // Each bad attempt breaks one field and keeps the others valid, so the error shown belongs
        // to that field.
        signUp(signUp, "", "ann@mail.com", "secret");
        assertEquals(AppConstant.field_empty, ((TextView) signUp.findViewById(R.id.etSignUpName)).getError().toString());
        signUp(signUp, "Ann", "ann@", "secret");
        assertEquals("Invalid Email", ((TextView) signUp.findViewById(R.id.etSignUpEmail)).getError().toString());
        signUp(signUp, "Ann", "ann@mail.com", "");
        assertEquals(AppConstant.field_empty, ((TextView) signUp.findViewById(R.id.etSignUpPassword)).getError().toString());

        // Valid input is stored and SignUp starts Login, which follow picks up.
        signUp(signUp, "Ann", "ann@mail.com", "secret");
        Activity again = AppDriver.follow();
        assertEquals(Login.class, again.getClass());
        field(again, R.id.etUserName, "ann@mail.com");
        field(again, R.id.etPassword, "secret");
        AppDriver.click(again, "Login");
        assertEquals(MainActivity.class, AppDriver.follow().getClass());
        assertEquals("ann@mail.com", prefs.getEmail());
        assertFalse("no password in preferences", PreferenceManager.getDefaultSharedPreferences(again).getAll().containsValue("secret"));
    }

    /** Only the first failing check shows, in the order: name, password, email form, email, password. */
    @Test
    public void loginChecksRunInOrder() {
        Login seed = AppDriver.launch(Login.class);
        // The seed row is written straight into userDetails through Login.newDB, read after one
        // Login screen has been created; that screen is finished and a fresh one is used for the
        // checks.
        Login.newDB.execSQL("INSERT INTO userDetails (USER_NAME, USER_EMIAL, USER_PASSWORD, USER_PASSCODE) VALUES (?, ?, ?, ?)",
                new Object[]{"Ann", "ann@mail.com", "secret", ""});
        seed.finish();
        Login login = AppDriver.launch(Login.class);
        TextView name = field(login, R.id.etUserName, "");
        TextView password = field(login, R.id.etPassword, "");
        // Columns: user name text, password text, the field that must carry the error, and the
        // message. The last case differs from the stored password only by letter case and is still
        // refused, so the password comparison here depends on case.
        String[][] cases = {
                {"", "x", "name", AppConstant.field_empty},
                {"ann@mail.com", "", "password", AppConstant.field_empty},
                {"ann", "secret", "name", "Invalid Email"},
                {"bob@mail.com", "secret", "name", "Invalid Email"},
                {"ann@mail.com", "wrong", "password", "Invalid Password"},
                {"ann@mail.com", "SECRET", "password", "Invalid Password"},
        };
        for (String[] c : cases) {
            field(login, R.id.etUserName, c[0]);
            field(login, R.id.etPassword, c[1]);
            AppDriver.click(login, "Login");
            TextView failed = c[2].equals("name") ? name : password;
            // The other field must have no error, which shows that only one check reported.
            TextView other = failed == name ? password : name;
            assertEquals(c[3], failed.getError().toString());
            assertNull(other.getError());
        }
        assertEquals("", prefs.getEmail());
    }
}
