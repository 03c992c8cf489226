/*
 * Runs a four-digit PIN keypad screen that creates a PIN, changes it, or checks it against the
 * stored one, and then carries out the action named by the status argument. Each key press adds a
 * digit to the pincode list and redraws four masked slots. The fourth digit triggers doOperation,
 * which reads the prompt label's text to tell which step of a flow is current. Create flows end in
 * an email dialog that saves the PIN and the recovery address, then locks a playlist or sets a
 * shared AppConstant value. Check flows compare the entry with the PIN from PrefHelper and then
 * lock, unlock, open a playlist after a delay, or set a shared value. The forgot path asks
 * DataCenter to email the stored PIN, and reloadView shows the result; the database helper and the
 * AppConstant fields are shared statics.
 */
package com.galsatra.vpmplayer.Fragmnets.Pincode;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DB.DatabaseHelper2;
import com.galsatra.vpmplayer.DataCenter.DataCenter;
import com.galsatra.vpmplayer.Fragmnets.BaseSupportFragment;
import com.galsatra.vpmplayer.Fragmnets.SearchVideos.SearchPagination;
import com.galsatra.vpmplayer.Fragmnets.ViewPlayList.ViewPlaylistItem;
import com.galsatra.vpmplayer.Helper.Utilities;
import com.galsatra.vpmplayer.R;
import com.galsatra.vpmplayer.UI.DialogFactory;
import com.galsatra.vpmplayer.WebServices.Pojo.Playlist;
import com.galsatra.vpmplayer.WebServices.WebRequestInterface;

import java.util.ArrayList;

/**
 * Serves as the click listener for every keypad view, so one onClick dispatches by view id. It is
 * also the WebRequestInterface handed to DataCenter when the PIN is emailed.
 */
public class PinCodeFragment2 extends BaseSupportFragment implements WebRequestInterface, View.OnClickListener {

    private View parentView;
    /**
     * The four masked slots each show "*" for a typed digit and are blank otherwise, so the number
     * of filled slots matches the size of pincode.
     */
    @BindView(R.id.etPasscode1)
    TextView mEtPasscode1;
    @BindView(R.id.etPasscode2)
    TextView mEtPasscode2;
    @BindView(R.id.etPasscode3)
    TextView mEtPasscode3;
    @BindView(R.id.etPasscode4)
    TextView mEtPasscode4;

    /**
     * Digit keys 0 to 9 each append their own digit, and the clear key removes the last one.
     */
    @BindView(R.id.t9_key_1)
    TextView t9Key1;
    @BindView(R.id.t9_key_2)
    TextView t9Key2;
    @BindView(R.id.t9_key_3)
    TextView t9Key3;
    @BindView(R.id.t9_key_4)
    TextView t9Key4;
    @BindView(R.id.t9_key_5)
    TextView t9Key5;
    @BindView(R.id.t9_key_6)
    TextView t9Key6;
    @BindView(R.id.t9_key_7)
    TextView t9Key7;
    @BindView(R.id.t9_key_8)
    TextView t9Key8;
    @BindView(R.id.t9_key_9)
    TextView t9Key9;
    @BindView(R.id.t9_key_clear)
    TextView t9KeyClear;
    @BindView(R.id.t9_key_0)
    TextView t9Key0;
    /**
     * Shown only in the update_pincode flow; it opens the recovery dialog.
     */
    @BindView(R.id.t9_key_forgot_pincode)
    TextView t9KeyForgotPincode;
    /**
     * The prompt label. doOperation reads its text back to tell which step of a flow is current,
     * so changing any of these strings means changing every comparison in doOperation too.
     */
    @BindView(R.id.tvPasscode)
    TextView tvPasscode;
    /**
     * The whole keypad, which onShakeImage shakes when an entry is rejected.
     */
    @BindView(R.id.llKeyboard)
    LinearLayout llKeyboard;
    /**
     * Static, so every instance shares one helper and one open database; onViewCreated replaces
     * both for the newest screen.
     */
    public static DatabaseHelper2 mydb;
    public static SQLiteDatabase newDB;
    /**
     * pincode holds the digits typed so far, oldest first, as one single-character string each and
     * never more than four.
     */
    private ArrayList<String> pincode, updatePincode;
    private Vibrator mVibrator;
    /**
     * These carry a typed PIN from one step to the next. newPincode is the first entry (in the
     * check branch, the entry being verified) and is the value that gets saved. confermPincode is
     * the repeat, and oldPincode is the current PIN in the update flow. A mismatch resets them.
     */
    private String oldPincode = "", newPincode = "", confermPincode = "";
    @BindView(R.id.llForgotPasscode)
    LinearLayout llForgotPasscode;

    /**
     * Mode string from the arguments; it chooses both the first prompt and the branch taken in
     * doOperation.
     */
    String status;
    int playlistId;
    /**
     * Index into playlists of the playlist that loader opens.
     */
    int possition;

    ArrayList<Playlist> playlists;
    /**
     * One dialog is reused for every email popup; ShowEmailPopup replaces its content on each
     * call.
     */
    Dialog myDialog;


    /**
     * status picks the flow, playlistId is the playlist to lock, unlock or open, and possition
     * indexes playlists.
     */
    public static PinCodeFragment2 NewInstance(String status, int playlistId, int possition, ArrayList<Playlist> playlists) {
        PinCodeFragment2 pinCodeFragment = new PinCodeFragment2();
        // A new pin screen must not pop itself for a screen that was closed before it was opened.
        AppConstant.FRAGMENT_REMOVE = "";
        // Kept in the arguments, so a screen that the system rebuilds through the empty
        // constructor gets them back; the playlist list is not, and is null then.
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putInt("playlistId", playlistId);
        args.putInt("possition", possition);
        pinCodeFragment.setArguments(args);
        // Held as a plain field; loader skips opening a playlist whenever it is null.
        pinCodeFragment.playlists = playlists;
        return pinCodeFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.pincode2_fragment, container, false);
        // Binds every @BindView field to the inflated layout. The fields stay null until this
        // runs, so no view code may come before it.
        ButterKnife.bind(this, parentView);

        return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the values that NewInstance stored. getArguments is used without a null check, so
        // the screen must be built through NewInstance or given the same keys.
        status = getArguments().getString("status");
        playlistId = getArguments().getInt("playlistId");
        possition = getArguments().getInt("possition");

        // The dialog and both lists are created again each time the view is built, so a rebuilt
        // view starts with no digits typed.
        myDialog = new Dialog(getMainActivity());
        updatePincode = new ArrayList<>();
        pincode = new ArrayList<>();
        // Used with AppConstant.vibrate_milisec on each rejected entry.
        mVibrator = (Vibrator) getMainActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // The helper of an earlier pin screen is closed before this one's replaces it.
        if (mydb != null) {
            mydb.close();
        }
        mydb = new DatabaseHelper2(getContext());
        Log.e("DATABASE", " 2");
        // Writable handle used by loader's rawQuery; lock writes go through the helper's own
        // onUpdatePlaylistLock instead.
        newDB = mydb.getWritableDatabase();

        // Caches the stored PIN in a shared constant. It is refreshed here and again whenever a
        // PIN is saved or updated.
        AppConstant.passcode = getMainActivity().getPrefHelper().getPincode();

        setListener();

        // Hidden by default; only the update_pincode branch below shows it.
        t9KeyForgotPincode.setVisibility(View.GONE);


        // Sets the first prompt. The create flows in doOperation depend on it reading "Enter pin
        // code", and update_pincode depends on "Enter old pin code".
        if (status.equalsIgnoreCase("creat_pincode")) {
            tvPasscode.setText("Enter pin code");
        } else if (status.equalsIgnoreCase("creat_pincode_and_lock_playlist")) {
            tvPasscode.setText("Enter pin code");
        } else if (status.equalsIgnoreCase("open")) {
            tvPasscode.setText("Enter pin code");
        } else if (status.equalsIgnoreCase("update_pincode")) {
            tvPasscode.setText("Enter old pin code");
            t9KeyForgotPincode.setVisibility(View.VISIBLE);
        } else if (status.equalsIgnoreCase("parent_mode")) {
            tvPasscode.setText("Enter pin code");
        } else if (status.equalsIgnoreCase("safe_mode")) {
            tvPasscode.setText("Enter pin code");
        } else if (status.equalsIgnoreCase("create_pincode_set_parent_mode")) {
            tvPasscode.setText("Enter pin code");
        } else if (status.equalsIgnoreCase("create_pincode_set_safe_mode")) {
            tvPasscode.setText("Enter pin code");
        }
    }

    /**
     * Registers this fragment for every key. llForgotPasscode and the forgot key both lead to the
     * recovery dialog.
     */
    private void setListener() {
        t9Key0.setOnClickListener(this);
        t9Key1.setOnClickListener(this);
        t9Key2.setOnClickListener(this);
        t9Key3.setOnClickListener(this);
        t9Key4.setOnClickListener(this);
        t9Key5.setOnClickListener(this);
        t9Key6.setOnClickListener(this);
        t9Key7.setOnClickListener(this);
        t9Key8.setOnClickListener(this);
        t9Key9.setOnClickListener(this);

        t9KeyClear.setOnClickListener(this);
        t9KeyForgotPincode.setOnClickListener(this);

        llForgotPasscode.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Records this screen as the current one in a shared tag.
        AppConstant.FRAGMENT_TAG = "PinCodeFragment";

        // hideAdd here pairs with showAdd in onPause and onDetach, so whatever it hides comes back
        // when the screen leaves the foreground or is detached.
        getMainActivity().hideAdd();

        // Other code can ask for this screen to close by setting FRAGMENT_REMOVE to the same tag.
        // The screen then pops itself on resume and resets the request so it acts only once.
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
     * Empty constructor used when the system rebuilds the fragment; the state comes back from the
     * arguments.
     */
    public PinCodeFragment2() {
    }



    /**
     * The four getters return digits 0 to 3 of pincode and throw IndexOutOfBoundsException if
     * fewer are held. doOperation, their only caller, runs only from setPincodeAstric at size 4.
     */
    public String getPassCode() {
        return pincode.get(0);
    }

    public String getPassCode1() {
        return pincode.get(1);
    }

    public String getPassCode2() {
        return pincode.get(2);
    }

    public String getPassCode3() {
        return pincode.get(3);
    }

    /**
     * Shows a "Please wait..." spinner, then after one second dismisses it and blanks the four
     * slots.
     */
    private void loaderThenClear()
    {
        final ProgressDialog loading = ProgressDialog.show(getContext(),"","Please wait...",true);

        loading.show();

        // Handler() binds to the current thread's looper, which is the main thread here, so the
        // delayed Runnable can touch views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                loading.dismiss();
                clearPincodeFields();
            }
        }, 1000); // 1000ms delay

    }

    /**
     * Works like loaderThenClear, but after the one-second wait it opens the chosen playlist.
     */
    private void loader() {

        final ProgressDialog loading = ProgressDialog.show(getContext(),"","Please wait...",true);

        loading.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                loading.dismiss();

                // possition must index an existing entry of playlists, because an index out of
                // range throws here.
                if (playlists != null) {
                    // Looks up the stored items of the playlist at possition, using that entry's
                    // id.
                    Cursor res = newDB.rawQuery("SELECT ITEM_ID FROM playlistItem WHERE PLAYLIST_ID = ?", new String[]{String.valueOf(playlists.get(possition).getId())});
                    clearPincodeFields();
                    // A playlist with items opens ViewPlaylistItem, and an empty one opens
                    // SearchPagination. Both are keyed by playlistId and the entry's category.
                    if (res.getCount() > 0) {
                        Log.e("Activity", "position " + possition);
                        getMainActivity().addFragment(ViewPlaylistItem.NewInstance(playlists.get(possition).getCategory(), String.valueOf(playlistId)), "");
                    } else {
                        getMainActivity().addFragment(SearchPagination.NewInstance(String.valueOf(playlistId), playlists.get(possition).getCategory(), 0), "");
                    }
                    // The cursor is closed after either branch.
                    res.close();
                }
            }
        }, 1000); // 1000ms delay
    }

    /**
     * Check if all the fields are filled
     *
     * @return true when all four fields hold a digit
     */
    public boolean checkforActionClick() {

        // Slots are checked in order and the first blank one gets focus. Slots fill left to right,
        // so a blank slot means the entry is short.
        if (Utilities.isEmptyOrNullString(mEtPasscode1.getText().toString())) {
            mEtPasscode1.requestFocus();
            return false;
        } else if (Utilities.isEmptyOrNullString(mEtPasscode2.getText().toString())) {
            mEtPasscode2.requestFocus();
            return false;
        } else if (Utilities.isEmptyOrNullString(mEtPasscode3.getText().toString())) {
            mEtPasscode3.requestFocus();
            return false;
        } else if (Utilities.isEmptyOrNullString(mEtPasscode4.getText().toString())) {
            mEtPasscode4.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Clear pincode input fields
     */
    public void clearPincodeFields() {
        // Only the display is blanked. A caller that starts a fresh entry must also clear pincode,
        // as doOperation does.
        mEtPasscode1.setText(null);
        mEtPasscode2.setText(null);
        mEtPasscode3.setText(null);
        mEtPasscode4.setText(null);
    }

    public void clearUpdatePincodeFields() {
        if (status.equalsIgnoreCase("update_pincode")) {

        }
    }

    /**
     * Every digit key follows one pattern: it appends only while fewer than four digits are held,
     * then redraws the slots, which passes a complete entry on to doOperation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows the recovery dialog with the stored email.
            case R.id.llForgotPasscode: {
                ShowEmailPopup("add_email", "recover_pincode");
                break;
            }
            case R.id.t9_key_1: {
                if (pincode.size() < 4) {
                    pincode.add("1");
                    setPincodeAstric(pincode.size());
                }
                break;
            }

            case R.id.t9_key_2: {
                if (pincode.size() < 4) {
                    pincode.add("2");
                    setPincodeAstric(pincode.size());
                }
                break;
            }
            case R.id.t9_key_3: {
                if (pincode.size() < 4) {
                    pincode.add("3");
                    setPincodeAstric(pincode.size());
                }
                break;
            }
            case R.id.t9_key_4: {
                if (pincode.size() < 4) {
                    pincode.add("4");
                    setPincodeAstric(pincode.size());
                }
                break;
            }
            case R.id.t9_key_5: {
                if (pincode.size() < 4) {
                    pincode.add("5");
                    setPincodeAstric(pincode.size());
                }
                break;
            }
            case R.id.t9_key_6: {
                if (pincode.size() < 4) {
                    pincode.add("6");
                    setPincodeAstric(pincode.size());
                }
                break;
            }
            case R.id.t9_key_7: {
                if (pincode.size() < 4) {
                    pincode.add("7");
                    setPincodeAstric(pincode.size());
                }
                break;
            }
            case R.id.t9_key_8: {
                if (pincode.size() < 4) {
                    pincode.add("8");
                    setPincodeAstric(pincode.size());
                }
                break;
            }
            case R.id.t9_key_9: {
                if (pincode.size() < 4) {
                    pincode.add("9");
                    setPincodeAstric(pincode.size());
                }
                break;
            }
            case R.id.t9_key_0: {
                if (pincode.size() < 4) {
                    pincode.add("0");
                    setPincodeAstric(pincode.size());
                }
                break;
            }


            // Ignored once four digits are typed.
            case R.id.t9_key_forgot_pincode: {
                if (pincode.size() < 4) {
                    ShowEmailPopup("add_email", "recover_pincode");
                }
                break;
            }
            case R.id.t9_key_clear: {
                // Removes the last digit and blanks its slot, keyed on the current size; with no
                // digits typed nothing happens. Example: with 3 digits the size is 3, so slot 3 is
                // cleared, element 2 is removed, and the size becomes 2.
                if (pincode.size() > 0 && pincode.size() <= 4) {
                    if (pincode.size() == 1) {
                        mEtPasscode1.setText(null);
                        pincode.remove(0);
                    } else if (pincode.size() == 2) {
                        mEtPasscode2.setText(null);
                        pincode.remove(1);
                    } else if (pincode.size() == 3) {
                        mEtPasscode3.setText(null);
                        pincode.remove(2);
                    } else if (pincode.size() == 4) {
                        mEtPasscode4.setText(null);
                        pincode.remove(3);
                    }
                }

                break;
            }
        }
    }

    /**
     * Redraws the slots for size typed digits: the first size slots get "*" and the rest are
     * blanked. Any other size, such as 0, changes nothing.
     */
    private void setPincodeAstric(int size) {
        switch (size) {
            case 1:
                mEtPasscode1.setText("*");
                mEtPasscode2.setText(null);
                mEtPasscode3.setText(null);
                mEtPasscode4.setText(null);
                break;
            case 2:
                mEtPasscode1.setText("*");
                mEtPasscode2.setText("*");
                mEtPasscode3.setText(null);
                mEtPasscode4.setText(null);
                break;
            case 3:
                mEtPasscode1.setText("*");
                mEtPasscode2.setText("*");
                mEtPasscode3.setText("*");
                mEtPasscode4.setText(null);
                break;
            case 4:
                mEtPasscode1.setText("*");
                mEtPasscode2.setText("*");
                mEtPasscode3.setText("*");
                mEtPasscode4.setText("*");
                // Typing the fourth digit submits the entry at once, with no confirm key.
                doOperation();
                break;
        }
    }

    /**
     * Handles a completed four-digit entry according to the current status
     */
    private void doOperation() {

        // All seven create flows follow one pattern and run only while no PIN is stored. The first
        // entry is kept in newPincode and the prompt turns to "Confirm pin code". The second entry
        // must equal it, and then the email dialog finishes with the status name as its operation;
        // a mismatch resets to the first prompt.
        if (status.equalsIgnoreCase("creat_pincode")) {

            // The prompt text is the step marker: "Enter pin code" means the first entry and
            // "Confirm pin code" means the repeat.
            if (Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode()) && tvPasscode.getText().toString().equalsIgnoreCase("Enter pin code")) {
                newPincode = getPassCode() + getPassCode1() + getPassCode2() + getPassCode3();
                if (newPincode.length() == 4) {
                    tvPasscode.setText("Confirm pin code");
                    clearPincodeFields();
                    // Clearing the list lets the next four digits form the confirmation.
                    pincode.clear();
                } else {
                    onShakeImage();
                    mVibrator.vibrate(AppConstant.vibrate_milisec);
                    getMainActivity().showToast("Invalid Pin code");
                }
            } else if (Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode()) && tvPasscode.getText().toString().equalsIgnoreCase("Confirm pin code")) {
                confermPincode = getPassCode() + getPassCode1() + getPassCode2() + getPassCode3();

                // Digits have no case, so equalsIgnoreCase behaves like equals here.
                if (newPincode.equalsIgnoreCase(confermPincode)) {

                    // The PIN is not saved yet. ShowEmailPopup saves newPincode only after a valid
                    // recovery email is given, so closing the dialog saves nothing.
                    ShowEmailPopup("add_email", "creat_pincode");
                } else {
                    getMainActivity().showToast("Pin code does not match");
                    clearPincodeFields();
                    oldPincode = "";
                    newPincode = "";
                    confermPincode = "";
                    pincode.clear();
                    tvPasscode.setText("Enter pin code");
                }
            }
        } else if (status.equalsIgnoreCase("creat_pincode_and_lock_playlist")) {
            // Same flow as creat_pincode; the email dialog afterwards also locks playlistId.
            if (Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode()) && tvPasscode.getText().toString().equalsIgnoreCase("Enter pin code")) {
                newPincode = getPassCode() + getPassCode1() + getPassCode2() + getPassCode3();
                if (newPincode.length() == 4) {
                    tvPasscode.setText("Confirm pin code");
                    clearPincodeFields();
                    pincode.clear();
                } else {
                    onShakeImage();
                    mVibrator.vibrate(AppConstant.vibrate_milisec);
                    getMainActivity().showToast("Invalid Pincode");
                }
            } else if (Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode()) && tvPasscode.getText().toString().equalsIgnoreCase("Confirm pin code")) {
                confermPincode = getPassCode() + getPassCode1() + getPassCode2() + getPassCode3();

                if (newPincode.equalsIgnoreCase(confermPincode)) {
                    ShowEmailPopup("add_email", "creat_pincode_and_lock_playlist");
                } else {
                    getMainActivity().showToast("Pin code does not match");
                    clearPincodeFields();
                    oldPincode = "";
                    newPincode = "";
                    confermPincode = "";
                    pincode.clear();
                    tvPasscode.setText("Enter pin code");
                }
            }
        } else if (status.equalsIgnoreCase("create_pincode_set_parent_mode")) {
            // Same flow; the email dialog afterwards sets set_mode_status to setParentMode.
            if (Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode()) && tvPasscode.getText().toString().equalsIgnoreCase("Enter pin code")) {
                newPincode = getPassCode() + getPassCode1() + getPassCode2() + getPassCode3();
                if (newPincode.length() == 4) {
                    tvPasscode.setText("Confirm pin code");
                    clearPincodeFields();
                    pincode.clear();
                } else {
                    onShakeImage();
                    mVibrator.vibrate(AppConstant.vibrate_milisec);
                    getMainActivity().showToast("Invalid Pin code");
                }
            } else if (Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode()) && tvPasscode.getText().toString().equalsIgnoreCase("Confirm pin code")) {
                confermPincode = getPassCode() + getPassCode1() + getPassCode2() + getPassCode3();

                if (newPincode.equalsIgnoreCase(confermPincode)) {
                    ShowEmailPopup("add_email", "create_pincode_set_parent_mode");
                } else {
                    getMainActivity().showToast("Pin code does not match");
                    clearPincodeFields();
                    oldPincode = "";
                    newPincode = "";
                    confermPincode = "";
                    pincode.clear();
                    tvPasscode.setText("Enter pin code");
                }
            }
        } else if (status.equalsIgnoreCase("create_pincode_set_safe_mode")) {
            // Same flow; set_mode_status becomes setSafeMode afterwards.
            if (Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode()) && tvPasscode.getText().toString().equalsIgnoreCase("Enter pin code")) {
                newPincode = getPassCode() + getPassCode1() + getPassCode2() + getPassCode3();
                if (newPincode.length() == 4) {
                    tvPasscode.setText("Confirm pin code");
                    clearPincodeFields();
                    pincode.clear();
                } else {
                    onShakeImage();
                    mVibrator.vibrate(AppConstant.vibrate_milisec);
                    getMainActivity().showToast("Invalid Pin code");
                }
            } else if (Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode()) && tvPasscode.getText().toString().equalsIgnoreCase("Confirm pin code")) {
                confermPincode = getPassCode() + getPassCode1() + getPassCode2() + getPassCode3();

                if (newPincode.equalsIgnoreCase(confermPincode)) {
                    ShowEmailPopup("add_email", "create_pincode_set_safe_mode");
                } else {
                    getMainActivity().showToast("Pin code does not match");
                    clearPincodeFields();
                    oldPincode = "";
                    newPincode = "";
                    confermPincode = "";
                    pincode.clear();
                    tvPasscode.setText("Enter pin code");
                }
            }
        }else if (status.equalsIgnoreCase("create_pincode_safe_mode_active")) {
            // Same flow; set_safe_mode becomes safeModeActive afterwards.
            if (Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode()) && tvPasscode.getText().toString().equalsIgnoreCase("Enter pin code")) {
                newPincode = getPassCode() + getPassCode1() + getPassCode2() + getPassCode3();
                if (newPincode.length() == 4) {
                    tvPasscode.setText("Confirm pin code");
                    clearPincodeFields();
                    pincode.clear();
                } else {
                    onShakeImage();
                    mVibrator.vibrate(AppConstant.vibrate_milisec);
                    getMainActivity().showToast("Invalid Pin code");
                }
            } else if (Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode()) && tvPasscode.getText().toString().equalsIgnoreCase("Confirm pin code")) {
                confermPincode = getPassCode() + getPassCode1() + getPassCode2() + getPassCode3();

                if (newPincode.equalsIgnoreCase(confermPincode)) {
                    ShowEmailPopup("add_email", "create_pincode_safe_mode_active");
                } else {
                    getMainActivity().showToast("Pin code does not match");
                    clearPincodeFields();
                    oldPincode = "";
                    newPincode = "";
                    confermPincode = "";
                    pincode.clear();
                    tvPasscode.setText("Enter pin code");
                }
            }
        }else if (status.equalsIgnoreCase("create_pincode_safe_mode_deactive")) {
            // Same flow; set_safe_mode becomes safeModeDeActive afterwards.
            if (Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode()) && tvPasscode.getText().toString().equalsIgnoreCase("Enter pin code")) {
                newPincode = getPassCode() + getPassCode1() + getPassCode2() + getPassCode3();
                if (newPincode.length() == 4) {
                    tvPasscode.setText("Confirm pin code");
                    clearPincodeFields();
                    pincode.clear();
                } else {
                    onShakeImage();
                    mVibrator.vibrate(AppConstant.vibrate_milisec);
                    getMainActivity().showToast("Invalid Pin code");
                }
            } else if (Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode()) && tvPasscode.getText().toString().equalsIgnoreCase("Confirm pin code")) {
                confermPincode = getPassCode() + getPassCode1() + getPassCode2() + getPassCode3();

                if (newPincode.equalsIgnoreCase(confermPincode)) {
                    ShowEmailPopup("add_email", "create_pincode_safe_mode_deactive");
                } else {
                    getMainActivity().showToast("Pin code does not match");
                    clearPincodeFields();
                    oldPincode = "";
                    newPincode = "";
                    confermPincode = "";
                    pincode.clear();
                    tvPasscode.setText("Enter pin code");
                }
            }
        }else if (status.equalsIgnoreCase("create_pincode_edit_safe_mode")) {
            // Same flow; set_safe_mode becomes editSafeMode afterwards.
            if (Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode()) && tvPasscode.getText().toString().equalsIgnoreCase("Enter pin code")) {
                newPincode = getPassCode() + getPassCode1() + getPassCode2() + getPassCode3();
                if (newPincode.length() == 4) {
                    tvPasscode.setText("Confirm pin code");
                    clearPincodeFields();
                    pincode.clear();
                } else {
                    onShakeImage();
                    mVibrator.vibrate(AppConstant.vibrate_milisec);
                    getMainActivity().showToast("Invalid Pin code");
                }
            } else if (Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode()) && tvPasscode.getText().toString().equalsIgnoreCase("Confirm pin code")) {
                confermPincode = getPassCode() + getPassCode1() + getPassCode2() + getPassCode3();

                if (newPincode.equalsIgnoreCase(confermPincode)) {
                    ShowEmailPopup("add_email", "create_pincode_edit_safe_mode");
                } else {
                    getMainActivity().showToast("Pin code does not match");
                    clearPincodeFields();
                    oldPincode = "";
                    newPincode = "";
                    confermPincode = "";
                    pincode.clear();
                    tvPasscode.setText("Enter pin code");
                }
            }
        } else if (status.equalsIgnoreCase("update_pincode")) {

            // Three steps in order: the old PIN must equal the stored one, then comes a new PIN,
            // then its repeat. A wrong old PIN keeps the same prompt.
            if (tvPasscode.getText().toString().equalsIgnoreCase("Enter old pin code")) {

                oldPincode = getPassCode() + getPassCode1() + getPassCode2() + getPassCode3();

                if (oldPincode.length() == 4) {
                    // Compared with the PIN in PrefHelper, not with the cached
                    // AppConstant.passcode.
                    if (oldPincode.equalsIgnoreCase(getMainActivity().getPrefHelper().getPincode())) {
                        tvPasscode.setText("Enter new pin code");
                        clearPincodeFields();
                        pincode.clear();

                    } else {
                        onShakeImage();
                        mVibrator.vibrate(AppConstant.vibrate_milisec);
                        getMainActivity().showToast("Invalid Pin code");
                    }
                } else {
                    onShakeImage();
                    mVibrator.vibrate(AppConstant.vibrate_milisec);
                    getMainActivity().showToast("Invalid Pin code");
                }

            } else if (tvPasscode.getText().toString().equalsIgnoreCase("Enter new pin code")) {

                newPincode = getPassCode() + getPassCode1() + getPassCode2() + getPassCode3();

                if (newPincode.length() == 4) {

                    tvPasscode.setText("Confirm pin code");
                    clearPincodeFields();
                    pincode.clear();

                } else {
                    onShakeImage();
                    mVibrator.vibrate(AppConstant.vibrate_milisec);
                    getMainActivity().showToast("Invalid Pin code");
                }
            } else if (tvPasscode.getText().toString().equalsIgnoreCase("Confirm pin code")) {
                // On a match the new PIN replaces the stored one directly, with no email step. On
                // a mismatch the whole flow restarts from the old-PIN prompt.
                confermPincode = getPassCode() + getPassCode1() + getPassCode2() + getPassCode3();

                if (newPincode.equalsIgnoreCase(confermPincode)) {

                    clearPincodeFields();
                    getMainActivity().getPrefHelper().updatePincode(newPincode);
                    getMainActivity().showToast("Pin code updated");
                    // The shared cache is refreshed from storage so other code reading
                    // AppConstant.passcode sees the new PIN.
                    AppConstant.passcode = getMainActivity().getPrefHelper().getPincode();
                    loaderThenClear();
                    newPincode = "";
                    confermPincode = "";
                    getMainActivity().popBackStack();
                } else {
                    getMainActivity().showToast("Pin code does not match");
                    clearPincodeFields();
                    oldPincode = "";
                    newPincode = "";
                    confermPincode = "";
                    pincode.clear();
                    tvPasscode.setText("Enter old pin code");
                }
            }

        } else {
            // Every other status checks the stored PIN and then acts by status. Four digits are
            // held here, so checkforActionClick finds all slots filled.
            if (checkforActionClick()) {
                newPincode = getPassCode() + getPassCode1() + getPassCode2() + getPassCode3();

                // A wrong PIN clears the digits and slots so the user can retry; a right one runs
                // the branch for status.
                if (newPincode.equalsIgnoreCase(getMainActivity().getPrefHelper().getPincode())) {
                    if (status.equalsIgnoreCase("lock")) {
                        // Writes the lock flag for playlistId through the shared helper, then
                        // leaves the screen.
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
                        clearPincodeFields();
                        pincode.clear();
                        // open keeps the screen and opens the playlist after loader's delay,
                        // instead of popping back.
                        loader();
                    } else if (status.equalsIgnoreCase("parent_mode")) {
                        // This branch and the following ones only set a shared AppConstant value
                        // and pop back; this class never reads the value again.
                        AppConstant.set_mode_status = "setParentMode";
                        clearPincodeFields();
                        pincode.clear();
                        loaderThenClear();
                        getMainActivity().popBackStack();
                    } else if (status.equalsIgnoreCase("safe_mode")) {
                        AppConstant.set_mode_status = "setSafeMode";
                        clearPincodeFields();
                        pincode.clear();
                        loaderThenClear();
                        getMainActivity().popBackStack();
                    }else if (status.equalsIgnoreCase("safe_mode_active")) {
                        AppConstant.set_safe_mode = "safeModeActive";
                        clearPincodeFields();
                        pincode.clear();
                        loaderThenClear();
                        getMainActivity().popBackStack();
                    }else if (status.equalsIgnoreCase("safe_mode_deactive")) {
                        AppConstant.set_safe_mode = "safeModeDeActive";
                        clearPincodeFields();
                        pincode.clear();
                        loaderThenClear();
                        getMainActivity().popBackStack();
                    }else if (status.equalsIgnoreCase("edit_safe_mode")) {
                        AppConstant.set_safe_mode = "editSafeMode";
                        clearPincodeFields();
                        pincode.clear();
                        loaderThenClear();
                        getMainActivity().popBackStack();
                    }else if (status.equalsIgnoreCase("swap")) {
                        AppConstant.swap = true;
                        clearPincodeFields();
                        pincode.clear();
                        loaderThenClear();
                        getMainActivity().popBackStack();
                    }
                } else {
                    getMainActivity().showToast("Invalid Pin code");
                    pincode.clear();
                    onShakeImage();
                    mVibrator.vibrate(AppConstant.vibrate_milisec);
                    clearPincodeFields();

                }
            }
        }
    }

    /**
     * Fills myDialog for one of two uses chosen by operation. recover_pincode shows the masked
     * stored email and can send the PIN; any other operation asks for an email twice and completes
     * PIN creation.
     */
    public void ShowEmailPopup(String status, String operation) {
        String masking_dail = "", masking_account = "";
        myDialog.setContentView(R.layout.custom_email_popup);

        TextView txtclose = myDialog.findViewById(R.id.txtclose);
        TextView tvDialogTitle = myDialog.findViewById(R.id.tvDialogTitle);
        TextView tvMaskingEmail = myDialog.findViewById(R.id.tvMaskingEmail);
        TextView tvMaskingEmailDescription = myDialog.findViewById(R.id.tvMaskingEmailDescription);
        Button btn_creat_list = myDialog.findViewById(R.id.btn_creat_list);
        EditText etEmail = myDialog.findViewById(R.id.etEmail);
        EditText etConfermEmail = myDialog.findViewById(R.id.etConfermEmail);

        if (!Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getRecoveryEmail())) {
            masking_account = getMainActivity().getPrefHelper().getRecoveryEmail();
            masking_dail = masking_account.replaceAll("(?<=.{3}).(?=[^@]*?.@)", "*");
        }

        // Both masked-email views start hidden and only the recovery case shows them, because the
        // content view is replaced on each call.
        tvMaskingEmail.setVisibility(View.GONE);
        tvMaskingEmailDescription.setVisibility(View.GONE);

        if (operation.equalsIgnoreCase("recover_pincode")) {
            etEmail.setVisibility(View.GONE);
            etConfermEmail.setVisibility(View.GONE);
            tvMaskingEmail.setVisibility(View.VISIBLE);
            tvMaskingEmailDescription.setVisibility(View.VISIBLE);
            tvDialogTitle.setText("Recover pin code");
            btn_creat_list.setText("Ok");
            tvMaskingEmail.setText(masking_dail);
        }

        txtclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        btn_creat_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recovery sends the email only when a PIN is stored; the dialog closes either
                // way.
                if (operation.equalsIgnoreCase("recover_pincode")) {
                    if (!Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode())) {
                        doEmailCall();
                    }
                    myDialog.dismiss();
                } else {
                    // Both fields must be filled, valid and equal ignoring case. On failure only
                    // the first failing field gets an error, and the dialog stays open.
                    if (!Utilities.isEmptyOrNull(etEmail.getText().toString()) && !Utilities.isEmptyOrNull(etConfermEmail.getText().toString())) {
                        if (Utilities.isValidEmail(etEmail.getText().toString()) && Utilities.isValidEmail(etConfermEmail.getText().toString())) {
                            if (etEmail.getText().toString().equalsIgnoreCase(etConfermEmail.getText().toString())) {
                                clearPincodeFields();
                                // newPincode still holds the confirmed entry from doOperation; it
                                // is cleared just after saving.
                                getMainActivity().getPrefHelper().savePincode(newPincode);
                                getMainActivity().getPrefHelper().saveRecoveryEmail(etEmail.getText().toString());
                                AppConstant.passcode = getMainActivity().getPrefHelper().getPincode();
                                getMainActivity().showToast("Pin code Created");
                                // Runs the follow-up action tied to the create flow once the PIN
                                // and email are saved.
                                doCallOperations(operation);
                                loaderThenClear();
                                newPincode = "";
                                confermPincode = "";
                                // Pops the PIN screen once creation is complete, then closes the
                                // dialog.
                                getMainActivity().popBackStack();
                                myDialog.dismiss();
                            } else {
                                etConfermEmail.setError("Email address does not match");
                            }
                        } else {
                            if (!Utilities.isValidEmail(etEmail.getText().toString())) {
                                etEmail.setError("Invalid email address");
                            } else if (!Utilities.isValidEmail(etConfermEmail.getText().toString())) {
                                etConfermEmail.setError("Invalid email address");
                            }
                        }
                    } else {
                        if (Utilities.isEmptyOrNull(etEmail.getText().toString())) {
                            etEmail.setError(AppConstant.field_empty);
                        } else if (Utilities.isEmptyOrNull(etConfermEmail.getText().toString())) {
                            etConfermEmail.setError(AppConstant.field_empty);
                        }
                    }
                }
            }
        });
        // A transparent window background, so only the layout's own shape shows.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        myDialog.show();
    }

    /**
     * Maps a create operation to its follow-up. creat_pincode and any unknown value match no
     * branch, so only the PIN and email are saved.
     */
    private void doCallOperations(String operation) {

        if (operation.equalsIgnoreCase("creat_pincode_and_lock_playlist")) {
            mydb.onUpdatePlaylistLock(playlistId, "yes");
        } else if (operation.equalsIgnoreCase("create_pincode_set_parent_mode")) {
            AppConstant.set_mode_status = "setParentMode";
        } else if (operation.equalsIgnoreCase("create_pincode_set_safe_mode")) {
            AppConstant.set_mode_status = "setSafeMode";
        }else if (operation.equalsIgnoreCase("create_pincode_safe_mode_active")) {
            AppConstant.set_safe_mode = "safeModeActive";
        }else if (operation.equalsIgnoreCase("create_pincode_safe_mode_deactive") ) {
            AppConstant.set_safe_mode = "safeModeDeActive";
        }else if (operation.equalsIgnoreCase("create_pincode_edit_safe_mode")) {
            AppConstant.set_safe_mode = "editSafeMode";
        }

    }

    /**
     * Does nothing without a stored email. Otherwise it shows progress and asks DataCenter to send
     * the stored PIN to that address, passing this fragment as the WebRequestInterface listener.
     */
    private void doEmailCall() {
        if (!Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getRecoveryEmail())) {
            getMainActivity().showProgressDialog();
            DataCenter.getInstance().sentEmial(this, getMainActivity().getPrefHelper().getRecoveryEmail(), "Your VPM PLayer Pin code", getMainActivity().getPrefHelper().getPincode());
        }
    }

    /**
     * Loads the shake animation and plays it on the keypad; doOperation calls it together with a
     * vibration on rejected entries.
     */
    public void onShakeImage() {
        Animation shake = AnimationUtils.loadAnimation(getMainActivity().getApplicationContext(), R.anim.shake);
        llKeyboard.startAnimation(shake); // starts animation
    }

    /**
     * Closes the progress from doEmailCall. It then shows a confirmation when flag equals "Email
     * call successfull" ignoring case, or an alert with error otherwise. autoDismiss(false) leaves
     * closing to the button callback.
     */
    @Override
    public void reloadView(String error, String flag) {
        getMainActivity().dismissProgressDialog();
        getMainActivity().dismissProgressDialog();
        if (flag.equalsIgnoreCase("Email call successfull")) {
            DialogFactory.CreateSimpleDialog(getContext(), "", "Your pin code have been sent to you email address", "OK", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            }).autoDismiss(false).show();
        } else
            DialogFactory.CreateSimpleDialog(getContext(), "Alert!", error, "OK", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            }).autoDismiss(false).show();

    }
}
