/*
 * Registers a user locally. A click checks the fields in turn, stores name, email and password in
 * a new userDetails row, confirms with a toast and hands over to Login. This activity is finished,
 * so Back from Login does not return to the form. Nothing here checks whether the email is already
 * stored.
 */
package com.galsatra.vpmplayer.Activities.SignUp;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galsatra.vpmplayer.Activities.BaseActivity;
import com.galsatra.vpmplayer.Activities.Login.Login;
import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DB.DatabaseHelper2;
import com.galsatra.vpmplayer.Helper.Utilities;
import com.galsatra.vpmplayer.R;

/**
 * Registration screen. It stores a userDetails row that the Login screen then checks against.
 */
public class SignUp extends BaseActivity {

    /**
     * Bound once in onCreate and read on every click, so each click sees the current text.
     */
    EditText etName, etEmail, etPassword;
    Button btnSignUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        etName = findViewById(R.id.etSignUpName);
        etEmail = findViewById(R.id.etSignUpEmail);
        etPassword = findViewById(R.id.etSignUpPassword);
        btnSignUp = findViewById(R.id.btnSignUp);

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and only the first failing one shows an error.
                if (Utilities.isEmptyOrNull(etName.getText().toString())) {
                    etName.setError(AppConstant.field_empty);
                } else if (Utilities.isEmptyOrNull(etEmail.getText().toString())) {
                    etEmail.setError(AppConstant.field_empty);
                } else if (!Utilities.isValidEmail(etEmail.getText().toString())) {
                    etEmail.setError("Invalid Email");
                } else if (Utilities.isEmptyOrNull(etPassword.getText().toString())) {
                    etPassword.setError(AppConstant.field_empty);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("USER_NAME", etName.getText().toString());
                    // Each key must equal a userDetails column name from DatabaseHelper2.onCreate,
                    // spelled as it is there.
                    values.put("USER_EMIAL", etEmail.getText().toString());
                    values.put("USER_PASSWORD", etPassword.getText().toString());
                    // Each new row starts with an empty passcode.
                    values.put("USER_PASSCODE", "");
                    // Each click opens its own helper, and the write goes through that helper's
                    // writable database.
                    new DatabaseHelper2(getApplicationContext()).getWritableDatabase().insert("userDetails", null, values);
                    showToast("Registered");
                    // A fresh Login reads the new row in its onCreate.
                    changeActivity(Login.class, true);
                }
            }
        });
    }

    @Override
    public int getDockFrameLayoutId() {
        return 0;
    }
}
