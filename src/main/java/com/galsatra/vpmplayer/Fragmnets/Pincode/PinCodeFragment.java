/*
 * Runs a four-digit pincode screen in which every edit to any of eight single-character fields
 * drives the logic. afterTextChanged first moves focus past the filled fields. It then joins the
 * main row into pin and, in update mode, the upper row into upin, and acts on status: create the
 * stored pincode, create it and lock a playlist, replace it, or, when pin matches the cached
 * value, lock, unlock or open a playlist. The stored pincode goes through the main activity's pref
 * helper, and lock flags go through the static DatabaseHelper2. status must be set through
 * NewInstance before the view exists.
 */
package com.galsatra.vpmplayer.Fragmnets.Pincode;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DB.DatabaseHelper2;
import com.galsatra.vpmplayer.Fragmnets.BaseSupportFragment;
import com.galsatra.vpmplayer.Fragmnets.SearchVideos.SearchPagination;
import com.galsatra.vpmplayer.Fragmnets.ViewPlayList.ViewPlaylistItem;
import com.galsatra.vpmplayer.Helper.Utilities;
import com.galsatra.vpmplayer.R;
import com.galsatra.vpmplayer.WebServices.Pojo.Playlist;

import java.util.ArrayList;

/**
 * The fragment is its own TextWatcher: setListener registers it on all eight digit fields, so one
 * afterTextChanged serves both rows.
 */
public class PinCodeFragment extends BaseSupportFragment implements TextWatcher {

    private View parentView;

    @BindView(R.id.etPasscode1)
    EditText mEtPasscode1;

    @BindView(R.id.etPasscode2)
    EditText mEtPasscode2;

    @BindView(R.id.etPasscode3)
    EditText mEtPasscode3;

    @BindView(R.id.etPasscode4)
    EditText mEtPasscode4;

    @BindView(R.id.etUpdatePasscode1)
    EditText mEtUpdatePasscode1;

    @BindView(R.id.etUpdatePasscode2)
    EditText mEtUpdatePasscode2;

    @BindView(R.id.etUpdatePasscode3)
    EditText mEtUpdatePasscode3;

    @BindView(R.id.etUpdatePasscode4)
    EditText mEtUpdatePasscode4;

    @BindView(R.id.tvUpdatePasscode)
    TextView tvUpdatePasscode;

    @BindView(R.id.tvPasscode)
    TextView tvPasscode;

    @BindView(R.id.llUpdatePasscode)
    LinearLayout llUpdatePasscode;

    @BindView(R.id.llPasscode)
    LinearLayout llPasscode;


    /**
     * newDB serves the read query in loader, while playlist lock flags are written through mydb.
     */
    public static SQLiteDatabase newDB;
    public static DatabaseHelper2 mydb;

    /**
     * Mode string, compared ignoring case with update_pincode, creat_pincode,
     * creat_pincode_and_lock_playlist, lock, unlock and open; any other value makes a matching pin
     * do nothing.
     */
    String status;
    int possition;
    /**
     * Row whose lock flag the lock, unlock and creat_pincode_and_lock_playlist paths write, and
     * the id handed to the next screen on open.
     */
    int playlistId;
    private String oldPincode = "";
    /**
     * Only the entry at possition is read, and only on the open path; a null list makes open do
     * nothing after the spinner.
     */
    ArrayList<Playlist> playlists;
    // Required public constructor
    public PinCodeFragment() {

    }


    /**
     * Values are set straight on the instance, not through arguments. status must be non-null
     * because every lifecycle callback calls equalsIgnoreCase on it; possition indexes playlists
     * and is read only on the "open" path.
     */
    public static PinCodeFragment NewInstance(String status, int playlistId, int possition, ArrayList<Playlist> playlist) {
        PinCodeFragment pinCodeFragment = new PinCodeFragment();
        pinCodeFragment.status = status;
        pinCodeFragment.playlistId = playlistId;
        pinCodeFragment.playlists = playlist;
        pinCodeFragment.possition = possition;
        return pinCodeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Binding right after inflate fills every @BindView field; nothing may touch them before
        // onCreateView returns.
        parentView = inflater.inflate(R.layout.pincode_fragment, container, false);
        ButterKnife.bind(this, parentView);

        return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The helper and its writable database live in static fields, so all instances share them
        // and each view creation replaces them, closing the earlier helper first.
        if (mydb != null) {
            mydb.close();
        }
        mydb = new DatabaseHelper2(getContext());
        Log.e("DATABASE", " 2");
        newDB = mydb.getWritableDatabase();
        // Caches the stored pincode once per view; the lock, unlock and open checks compare
        // against this copy, not a fresh read.
        AppConstant.passcode = getMainActivity().getPrefHelper().getPincode();

        // Runs on each view creation, so every new set of bound fields gets the watcher.
        setListener();
        if (status.equalsIgnoreCase("update_pincode")) {
            llUpdatePasscode.setVisibility(View.VISIBLE);
            tvPasscode.setText("Enter your new pincode");
            mEtUpdatePasscode1.requestFocus();
        } else {
            llUpdatePasscode.setVisibility(View.GONE);

            mEtPasscode1.requestFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tag is set just before it is compared with FRAGMENT_REMOVE, so the pop happens only
        // when other code has put this fragment's name there; FRAGMENT_REMOVE is then reset to
        // empty so the next resume does not pop again.
        AppConstant.FRAGMENT_TAG = "PinCodeFragment";
        if (status.equalsIgnoreCase("update_pincode")) {
            llUpdatePasscode.setVisibility(View.VISIBLE);
            tvPasscode.setText("Enter your new pincode");
            mEtUpdatePasscode1.requestFocus();
        } else {
            llUpdatePasscode.setVisibility(View.GONE);

            mEtPasscode1.requestFocus();
        }
        // Calls hideAdd while this screen is shown; onPause and onDetach both call showAdd to undo
        // it.
        getMainActivity().hideAdd();
        if (AppConstant.FRAGMENT_TAG.equalsIgnoreCase(AppConstant.FRAGMENT_REMOVE)) {
            getMainActivity().popBackStack();
            AppConstant.FRAGMENT_REMOVE = "";
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        getMainActivity().showAdd();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getMainActivity().showAdd();
    }

    /**
     * Each getter returns one field's raw text; the suffix is one less than the field number, so
     * getPassCode3 reads etPasscode4.
     */
    public String getPassCode() {
        return mEtPasscode1.getText().toString();
    }

    public String getPassCode1() {
        return mEtPasscode2.getText().toString();
    }

    public String getPassCode2() {
        return mEtPasscode3.getText().toString();
    }

    public String getPassCode3() {
        return mEtPasscode4.getText().toString();
    }

    /**
     * Same pattern for the upper row, which only update mode shows.
     */
    public String getUpdatePassCode() {
        return mEtUpdatePasscode1.getText().toString();
    }

    public String getUpdatePassCode1() {
        return mEtUpdatePasscode2.getText().toString();
    }

    public String getUpdatePassCode2() {
        return mEtUpdatePasscode3.getText().toString();
    }

    public String getUpdatePassCode3() {
        return mEtUpdatePasscode4.getText().toString();
    }

    private void setListener() {
        mEtPasscode1.addTextChangedListener(this);
        mEtPasscode2.addTextChangedListener(this);
        mEtPasscode3.addTextChangedListener(this);
        mEtPasscode4.addTextChangedListener(this);
        mEtUpdatePasscode1.addTextChangedListener(this);
        mEtUpdatePasscode2.addTextChangedListener(this);
        mEtUpdatePasscode3.addTextChangedListener(this);
        mEtUpdatePasscode4.addTextChangedListener(this);
    }

    /**
     * Unused hooks; all the work waits until the edit is applied, in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {



    }

    /**
     * Also fires on the setText(null) calls in the clear methods; with a field emptied,
     * checkforActionClick and the length checks fail, so those calls only move focus.
     */
    @Override
    public void afterTextChanged(Editable editable) {

        // Move focus to the next digit field once the current one is filled
        if (status.equalsIgnoreCase("update_pincode")) {
            // The nested checks move focus past each filled field in order, upper row then main
            // row, and wrap to the first upper field once all eight are full. For example, upper
            // row 1234 plus main field 1 filled leaves focus on main field 2. The fourth field of
            // each row is checked without trim.
            if (mEtUpdatePasscode1.getText().toString().trim().length() == 1) {
                mEtUpdatePasscode1.clearFocus();
                mEtUpdatePasscode2.requestFocus();

                if (mEtUpdatePasscode2.getText().toString().trim().length() == 1) {
                    mEtUpdatePasscode2.clearFocus();
                    mEtUpdatePasscode3.requestFocus();
                    if (mEtUpdatePasscode3.getText().toString().trim().length() == 1) {
                        mEtUpdatePasscode3.clearFocus();
                        mEtUpdatePasscode4.requestFocus();
                        if (mEtUpdatePasscode4.getText().toString().length() == 1) {
                            mEtUpdatePasscode4.clearFocus();
                            mEtPasscode1.requestFocus();
                            if (mEtPasscode1.getText().toString().trim().length() == 1) {
                                mEtPasscode1.clearFocus();
                                mEtPasscode2.requestFocus();

                                if (mEtPasscode2.getText().toString().trim().length() == 1) {
                                    mEtPasscode2.clearFocus();
                                    mEtPasscode3.requestFocus();
                                    if (mEtPasscode3.getText().toString().trim().length() == 1) {
                                        mEtPasscode3.clearFocus();
                                        mEtPasscode4.requestFocus();
                                        if (mEtPasscode4.getText().toString().length() == 1) {
                                            mEtPasscode4.clearFocus();
                                            mEtUpdatePasscode1.requestFocus();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Without the upper row the chain stops at field 4 and never wraps.
            if (mEtPasscode1.getText().toString().trim().length() == 1) {
                mEtPasscode1.clearFocus();
                mEtPasscode2.requestFocus();

                if (mEtPasscode2.getText().toString().trim().length() == 1) {
                    mEtPasscode2.clearFocus();
                    mEtPasscode3.requestFocus();
                    if (mEtPasscode3.getText().toString().trim().length() == 1) {
                        mEtPasscode3.clearFocus();
                        mEtPasscode4.requestFocus();
                    }
                }
            }
        }

        // On the create and lock paths checkforActionClick has already required four non-empty
        // fields, so length 4 means exactly one character each; 12, 3, 4 and empty also join to 4
        // characters but fail that check first.
        String pin = getPassCode() + getPassCode1() + getPassCode2() + getPassCode3();
        String upin = getUpdatePassCode() + getUpdatePassCode1() + getUpdatePassCode2() + getUpdatePassCode3();
        // Saves only when no pincode is stored yet, then leaves the screen; a second create is
        // refused, and the row is cleared after the 1 s spinner.
        if (status.equalsIgnoreCase("creat_pincode")) {

            if (checkforActionClick()) {
                if (pin.length() == 4) {
                    if (Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode())) {
                        getMainActivity().getPrefHelper().savePincode(pin);
                        getMainActivity().showToast("Pincode Created");
                        loaderThenClear();
                        getMainActivity().popBackStack();
                    } else {
                        getMainActivity().showToast("Pincode Already Created");
                        loaderThenClear();
                    }
                } else {
                    getMainActivity().showToast("Invalid Pincode");
                }
            }
        } else if (status.equalsIgnoreCase("creat_pincode_and_lock_playlist")) {

            if (checkforActionClick()) {
                if (pin.length() == 4) {
                    if (Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode())) {
                        getMainActivity().getPrefHelper().savePincode(pin);
                        // The lock is written only after the new pincode is saved, and only on
                        // this first-creation path.
                        mydb.onUpdatePlaylistLock(playlistId, "yes");
                        loaderThenClear();
                        getMainActivity().showToast("Locked");
                        clearPincodeFields();
                        getMainActivity().popBackStack();
                    } else {
                        getMainActivity().showToast("Pincode Already Created");
                        loaderThenClear();
                    }
                } else {
                    getMainActivity().showToast("Invalid Pincode");
                }
            }
        } else if (status.equalsIgnoreCase("update_pincode")) {
            // Gated only on both strings having length 4. The stored pincode must equal the
            // current-pincode row (ignoring case) before the new row is saved. Either way both
            // rows end up cleared: one directly, the pin row by loaderThenClear after its delay.
            if (upin.length() == 4 && pin.length() == 4) {
                // The stored value is the receiver here, so this path needs a pincode to exist;
                // upin is compared with it ignoring case.
                if (getMainActivity().getPrefHelper().getPincode().equalsIgnoreCase(upin)) {
                    getMainActivity().getPrefHelper().updatePincode(pin);
                    getMainActivity().showToast("Pincode Updated");
                    loaderThenClear();
                    clearUpdatePincodeFields();
                    getMainActivity().popBackStack();
                } else {

                    getMainActivity().showToast("Pincode does not match");
                    loaderThenClear();
                    clearUpdatePincodeFields();
                }
            }
        } else {
            if (checkforActionClick()) {
                // Compares with the copy cached in onViewCreated; on a match the action comes from
                // status.
                if (pin.equalsIgnoreCase(AppConstant.passcode)) {
                    if (status.equalsIgnoreCase("lock")) {
                        mydb.onUpdatePlaylistLock(playlistId, "yes");
                        getMainActivity().showToast("Locked");
                        clearPincodeFields();
                        getMainActivity().popBackStack();
                    } else if (status.equalsIgnoreCase("unlock")) {
                        mydb.onUpdatePlaylistLock(playlistId, "no");
                        getMainActivity().showToast("Unlocked");
                        clearPincodeFields();
                        getMainActivity().popBackStack();
                    } else if (status.equalsIgnoreCase("open")) {
                        // No clear here: loader clears the row after its delay, just before it
                        // navigates.
                        loader();

                    }

                } else {
                    getMainActivity().showToast("Invalid Pincode");
                    // A wrong pin stays visible for 1 s under the spinner, then the fields are
                    // emptied for another try.
                    loaderThenClear();
                }

            }
        }

    }


    /**
     * Shows an indeterminate spinner, and 1000 ms later, on a Handler bound to the calling
     * thread's looper, dismisses it and clears only the main row. Callers that pop the back stack
     * right after calling this still get that clear a second later.
     */
    private void loaderThenClear() {
        final ProgressDialog progress = ProgressDialog.show(getContext(), "", "Please wait...", true);
        progress.show();

        new Handler().postDelayed(new Runnable() {
            public void run() {

                progress.dismiss();
                clearPincodeFields();
            }
        }, 1000);

    }

    /**
     * Same 1 s spinner, then routes the open action to one of two screens.
     */
    private void loader() {
        final ProgressDialog progress = ProgressDialog.show(getContext(), "", "Please wait...", true);
        progress.show();

        new Handler().postDelayed(new Runnable() {
            public void run() {

                progress.dismiss();


                if (playlists != null) {
                    // The row count for the list entry at possition decides the next screen; the
                    // query uses that entry's id, while both screens receive the playlistId field
                    // and the entry's category.
                    Cursor c = newDB.rawQuery("SELECT ITEM_ID FROM playlistItem WHERE PLAYLIST_ID = ?", new String[]{String.valueOf(playlists.get(possition).getId())});
                    clearPincodeFields();
                    // Any item rows open the item list; an empty playlist opens SearchPagination
                    // with 0 as its third argument.
                    if (c.getCount() > 0) {

                        Log.e("Activity", "position " + possition);
                        getMainActivity().addFragment(ViewPlaylistItem.NewInstance(playlists.get(possition).getCategory(), String.valueOf(playlistId)), "");
                    } else {
                        getMainActivity().addFragment(SearchPagination.NewInstance(String.valueOf(playlistId), playlists.get(possition).getCategory(), 0), "");
                    }
                    // Closed after the screen change is requested, since only the count was
                    // needed.
                    c.close();


                }

            }
        }, 1000);

    }

    /**
     * Returns true only when all four main fields hold text; otherwise it focuses the first empty
     * one and returns false. For example, 1, empty, 3, empty focuses field 2.
     */
    public boolean checkforActionClick() {

        boolean isActionClicked = false;
        if (Utilities.isEmptyOrNullString(mEtPasscode1.getText().toString())) {

            mEtPasscode1.requestFocus();
        } else if (Utilities.isEmptyOrNullString(mEtPasscode2.getText().toString())) {

            mEtPasscode2.requestFocus();
        } else if (Utilities.isEmptyOrNullString(mEtPasscode3.getText().toString())) {

            mEtPasscode3.requestFocus();
        } else if (Utilities.isEmptyOrNullString(mEtPasscode4.getText().toString())) {

            mEtPasscode4.requestFocus();
        } else {
            isActionClicked = true;
        }

        return isActionClicked;
    }

    /**
     * Same check for the upper row, moving focus to its first empty field.
     */
    public boolean checkUpdatedPincode() {

        boolean isActionClicked = false;

        if (Utilities.isEmptyOrNullString(mEtUpdatePasscode1.getText().toString())) {

            mEtUpdatePasscode1.requestFocus();
        } else if (Utilities.isEmptyOrNullString(mEtUpdatePasscode2.getText().toString())) {

            mEtUpdatePasscode2.requestFocus();
        } else if (Utilities.isEmptyOrNullString(mEtUpdatePasscode3.getText().toString())) {

            mEtUpdatePasscode3.requestFocus();
        } else if (Utilities.isEmptyOrNullString(mEtUpdatePasscode4.getText().toString())) {

            mEtUpdatePasscode4.requestFocus();
        } else {
            isActionClicked = true;
        }


        return isActionClicked;
    }

    /**
     * Each setText(null) re-enters afterTextChanged through the shared watcher; focus then returns
     * to the first field of the row the mode starts on, which is the upper row in update mode.
     */
    public void clearPincodeFields() {
        mEtPasscode1.setText(null);
        mEtPasscode2.setText(null);
        mEtPasscode3.setText(null);
        mEtPasscode4.setText(null);
        if (status.equalsIgnoreCase("update_pincode")) {
            mEtUpdatePasscode1.requestFocus();
        } else {
            mEtPasscode1.requestFocus();
        }
    }

    /**
     * Clears only the upper row; focus follows the same mode rule as clearPincodeFields.
     */
    public void clearUpdatePincodeFields() {
        mEtUpdatePasscode1.setText(null);
        mEtUpdatePasscode2.setText(null);
        mEtUpdatePasscode3.setText(null);
        mEtUpdatePasscode4.setText(null);
        if (status.equalsIgnoreCase("update_pincode")) {
            mEtUpdatePasscode1.requestFocus();
        } else {
            mEtPasscode1.requestFocus();
        }
    }
}
