/*
 * Login screen that checks a typed email and password against the user row stored in the SQLite
 * table userDetails. onCreate binds the views, opens the database into the static mydb and newDB,
 * wires the listeners, and last calls getUserDetails, which fills email and password for the login
 * listener to compare against. A match saves the credentials to preferences and opens
 * MainActivity. The skip link asks for confirmation in a dialog and stores a skip flag instead,
 * and the register link opens SignUp.
 */
package com.galsatra.vpmplayer.Activities.Login;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galsatra.vpmplayer.Activities.BaseActivity;
import com.galsatra.vpmplayer.Activities.MainActivity;
import com.galsatra.vpmplayer.Activities.SignUp.SignUp;
import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DB.DatabaseHelper2;
import com.galsatra.vpmplayer.Helper.Utilities;
import com.galsatra.vpmplayer.R;
import com.galsatra.vpmplayer.UI.DialogFactory;

import pub.devrel.easypermissions.EasyPermissions;

public class Login extends BaseActivity implements View.OnClickListener {


    /**
     * The four annotated views are filled by ButterKnife.bind through Login_ViewBinding and stay
     * null until then.
     */
    @BindView(R.id.tvSkip)
    TextView tvSkip;
    @BindView(R.id.etUserName)
    TextView etUserName;
    @BindView(R.id.etPassword)
    TextView etPassword;
    @BindView(R.id.tvForgotPassword)
    TextView tvForgotPassword;
    /**
     * Not annotated, so init fills these by findViewById; btnSignUp holds the view with id
     * tvRegister.
     */
    TextView btnLogin, btnSignUp;
    /**
     * Static, so each onCreate replaces the helper and connection for every user of these fields;
     * getUserDetails queries newDB.
     */
    public static DatabaseHelper2 mydb;
    public static SQLiteDatabase newDB;


    /**
     * Copied from the last row of userDetails by getUserDetails, and null while the table is
     * empty.
     */
    String name, email, password, passcode;
    private static final int PERMISSION_RESULT = 124;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Must run before tvSkip gets its listener, since tvSkip is null until the binding fills
        // it.
        ButterKnife.bind(this);

        mydb = new DatabaseHelper2(getApplicationContext());
        Log.e("DATABASE", " 2");
        newDB = mydb.getWritableDatabase();

        // Runs before the listeners below are set, since btnLogin and btnSignUp are null until it
        // does.
        init();
        tvSkip.setOnClickListener(this);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: empty email, empty password,
                // email format, then a match against the stored values; each failure sets an error
                // on one field.
                if (Utilities.isEmptyOrNull(etUserName.getText().toString())) {
                    etUserName.setError(AppConstant.field_empty);
                } else if (Utilities.isEmptyOrNull(etPassword.getText().toString())) {
                    etPassword.setError(AppConstant.field_empty);
                } else {
                    if (Utilities.isValidEmail(etUserName.getText().toString())) {
                        // The email comparison ignores case; the password must match exactly. On a
                        // match, the email is saved to preferences before MainActivity opens.
                        if (etUserName.getText().toString().equalsIgnoreCase(email) && etPassword.getText().toString().equals(password)) {

                            getPrefHelper().saveUserCredentials(email, password);
                            showProgressDialog();
                            changeActivity(MainActivity.class, true);
                        } else if (!etUserName.getText().toString().equalsIgnoreCase(email)) {
                            etUserName.setError("Invalid Email");

                        } else if (!etPassword.getText().toString().equals(password)) {
                            etPassword.setError("Invalid Password");

                        }
                    } else {
                        etUserName.setError("Invalid Email");

                    }
                }
            }
        });
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeActivity(SignUp.class, false);
            }
        });

        // email and password are filled here, after the listeners are set. If userDetails has no
        // rows they stay null, and equalsIgnoreCase(null) and equals(null) are false, so no login
        // can match.
        getUserDetails();
    }

    private void init() {
        btnLogin = findViewById(R.id.btnLogin);
        btnSignUp = findViewById(R.id.tvRegister);
    }

    @Override
    public int getDockFrameLayoutId() {
        return 0;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvSkip) {
            // autoDismiss(false) keeps the dialog open after Ok is pressed until the callback
            // calls dismiss itself.
            DialogFactory.CreateSimpleDialog(Login.this, AppConstant.alert,
                    AppConstant.skip_alert_text, "Ok", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The flag is stored as the string "true", not as a boolean.
                            getPrefHelper().saveSkip("true");
                            showProgressDialog();
                            changeActivity(MainActivity.class, true);
                            dialog.dismiss();
                        }
                    }).autoDismiss(false).show();
        }
    }

    public void getUserDetails() {
        Cursor res = newDB.rawQuery("SELECT USER_EMIAL,USER_PASSWORD,USER_PASSCODE,USER_NAME FROM userDetails", null);
        Log.e("DATABASE", "CURSOR " + res);
        res.moveToFirst();
        Log.e("DATABASE", "Cursor is not null");
        while (!res.isAfterLast()) {
            Log.e("DATABASE", "Cursor is not null");
            name = res.getString(res.getColumnIndex("USER_NAME"));
            email = res.getString(res.getColumnIndex("USER_EMIAL"));
            password = res.getString(res.getColumnIndex("USER_PASSWORD"));
            passcode = res.getString(res.getColumnIndex("USER_PASSCODE"));

            res.moveToNext();
        }
        res.close();
    }


    /**
     * True only when READ_PHONE_STATE, the single entry of READ_PHONE_STATE_PERMISSION, is
     * granted.
     */
    private boolean hasPhoneStatePermission() {
        return EasyPermissions.hasPermissions(this, READ_PHONE_STATE_PERMISSION);
    }

    private static final String[] READ_PHONE_STATE_PERMISSION =
            {android.Manifest.permission.READ_PHONE_STATE};


}
