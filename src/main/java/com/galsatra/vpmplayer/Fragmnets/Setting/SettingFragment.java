/*
 * Runs the settings screen where the user switches between Parent and Safe mode, sets the
 * safe-mode permission flags, and opens the PIN, category and keyword screens. Settings are kept
 * as strings in the activity's preference helper: "Parent Mode" or "Safe Mode" for the mode, and
 * "1" or "0" for each flag. Each permission switch writes its flag as soon as it is tapped. Mode
 * changes are not made here directly; they open PinCodeFragment2 with a request key, using a
 * create_pincode_ variant when no PIN is stored. Pending requests are read from the static
 * AppConstant.set_mode_status and AppConstant.set_safe_mode by setModes and setSafeMode, which act
 * on them and clear them, the safe-mode one again on every resume.
 */
package com.galsatra.vpmplayer.Fragmnets.Setting;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DB.DatabaseHelper2;
import com.galsatra.vpmplayer.Fragmnets.BaseSupportFragment;
import com.galsatra.vpmplayer.Fragmnets.Categories.CategoriesFragment;
import com.galsatra.vpmplayer.Fragmnets.FilterKeyword.FilterKeywordFragment;
import com.galsatra.vpmplayer.Fragmnets.Pincode.PinCodeFragment2;
import com.galsatra.vpmplayer.Helper.Utilities;
import com.galsatra.vpmplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so setListener can send the views it registers to the one
 * onClick switch below, keyed by view id; the spinner, PIN, category and cancel buttons use their
 * own anonymous listeners instead.
 */
public class SettingFragment extends BaseSupportFragment implements View.OnClickListener {


    /**
     * Every bound view is injected by ButterKnife.bind in onCreateView and is null before that
     * call, so no code may touch these fields earlier.
     */
    @BindView(R.id.btnDefaultKeywordsCencel)
    Button btnDefaultKeywordsCencel;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.tvSelectMode)
    TextView tvSelectMode;
    @BindView(R.id.tvPincode)
    TextView tvPincode;
    @BindView(R.id.tvAddCategory)
    TextView tvAddCategory;
    @BindView(R.id.llSelectMode)
    LinearLayout llSelectMode;
    /**
     * llAdmin and llSafe are the two options of the mode chooser that tvSelectMode opens; each one
     * leads to the PIN screen before a switch to Parent or Safe mode.
     */
    @BindView(R.id.llAdmin)
    LinearLayout llAdmin;
    @BindView(R.id.llSafe)
    LinearLayout llSafe;
    /**
     * Master safe-mode switch; tapping it only asks for the PIN, while its checked state is
     * restored from the stored safe flag by setSafeMode.
     */
    @BindView(R.id.switchMode)
    Switch mSwitchMode;
    /**
     * When checked, play-only overrides the four permission switches below it; see the
     * switchPlayOnly case in onClick.
     */
    @BindView(R.id.switchPlayOnly)
    Switch mSwitchPlayOnly;
    @BindView(R.id.switchCreateList)
    Switch mSwitchCreateList;
    @BindView(R.id.switchAddVedio)
    Switch mSwitchAddVedio;
    @BindView(R.id.switchEditVedio)
    Switch mSwitchEditVedio;
    @BindView(R.id.tvApplay)
    TextView tvApplay;
    @BindView(R.id.btn_add_category)
    Button btnAddCtegory;
    @BindView(R.id.btn_cencel)
    Button btnCencel;
    @BindView(R.id.et_add_category)
    EditText etAddCtegory;
    /**
     * Panel that holds the permission switches; editing shows it, and tvApplay hides it again.
     */
    @BindView(R.id.llModeOperations)
    LinearLayout llModeOperations;
    @BindView(R.id.llAddCategory)
    LinearLayout llAddCategory;
    @BindView(R.id.llAddCategoryLayout)
    LinearLayout llAddCategoryLayout;

    @BindView(R.id.tvDefaultKeywords)
    TextView tvDefaultKeywords;
    @BindView(R.id.tvEditSafeMode)
    TextView tvEditSafeMode;
    @BindView(R.id.tvSelectedMode)
    TextView tvSelectedMode;
    @BindView(R.id.llSafeMode)
    LinearLayout llSafeMode;
    @BindView(R.id.llEditSafeMode)
    LinearLayout llEditSafeMode;
    @BindView(R.id.llDefaultKeywords)
    LinearLayout llDefaultKeywords;
    @BindView(R.id.switchRemoveVedio)
    Switch mSwitchRemoveVedio;




    Dialog myDialog;
    public DatabaseHelper2 mydb;
    public SQLiteDatabase newDB;
    private View parentView;

    /**
     * Full mode name written to preferences, such as "Safe Mode"; the word " Mode" is part of the
     * stored value.
     */
    String sSelectedMode;
    /**
     * Spinner entries; index 0 is a placeholder that the selection listener ignores.
     */
    private List<String> modes = new ArrayList<>();
    ArrayAdapter<String> adapter;
    /**
     * Holds the pending request: onViewCreated loads the mode request into it for setModes, then
     * setSafeMode overwrites it with the safe-mode request.
     */
    String status;
    boolean safeModeLastStatus = false;
    /**
     * The status given here is replaced in onViewCreated by AppConstant.set_mode_status before
     * anything reads it.
     */
    public static SettingFragment NewInstance(String status) {
        SettingFragment fragment = new SettingFragment();
        fragment.status = status;
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // container itself.
        parentView = inflater.inflate(R.layout.setting_fragment, container, false);
        ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setModes must read status while it still holds the mode request, because
        // setSafeMode then replaces it with AppConstant.set_safe_mode.
        status = AppConstant.set_mode_status;
        mydb = new DatabaseHelper2(getMainActivity());
        Log.e("DATABASE", " 2");
        newDB = mydb.getWritableDatabase();
        myDialog = new Dialog(getMainActivity());
        setListener();
        setModes();
        setSafeMode();
        // Runs after setSafeMode, so on first display this check decides the edit link: it is
        // shown only when the stored mode is Safe Mode and the safe flag is "1", and outside Safe
        // Mode both safe-mode panels are hidden.
        if (getMainActivity().getPrefHelper().getMode().equalsIgnoreCase("Safe Mode")) {
            llSafeMode.setVisibility(View.VISIBLE);
            if (getMainActivity().getPrefHelper().getSafeMode().equalsIgnoreCase("1")) {
                tvEditSafeMode.setVisibility(View.VISIBLE);
            } else {
                tvEditSafeMode.setVisibility(View.GONE);
            }
        } else {
            llSafeMode.setVisibility(View.GONE);
            llModeOperations.setVisibility(View.GONE);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the "Select Mode" placeholder, so selecting it, as happens when
                // the adapter is first attached, writes nothing.
                if (i != 0) {
                    getMainActivity().showToast(modes.get(i));
                    // Stored as "Parent Mode" / "Safe Mode", the values that the mode checks read.
                    sSelectedMode = modes.get(i) + " Mode";
                    // The label and panels follow what the preference helper returns after saving;
                    // for example, index 2 saves "Safe Mode", and if getMode returns that value,
                    // llSafeMode is shown.
                    getMainActivity().getPrefHelper().saveMode(sSelectedMode);
                    if (!Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getMode())) {
                        tvSelectedMode.setText(getMainActivity().getPrefHelper().getMode());
                    }
                    if (getMainActivity().getPrefHelper().getMode().equalsIgnoreCase("Safe Mode")) {
                        llSafeMode.setVisibility(View.VISIBLE);
                    } else {
                        llSafeMode.setVisibility(View.GONE);
                        llModeOperations.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Only shows a toast; the stored mode is left unchanged.
                getMainActivity().showToast("onNothingSelected");
            }
        });
        tvPincode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored PIN the PIN screen opens to create one, otherwise to change it;
                // the same create-or-use choice recurs for every protected action below.
                if (Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode())) {
                    getMainActivity().addFragment(PinCodeFragment2.NewInstance("creat_pincode", 0, 0, null), "");
                } else {
                    getMainActivity().addFragment(PinCodeFragment2.NewInstance("update_pincode", 0, 0, null), "");
                }
            }
        });
        tvAddCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding categories is blocked only when the mode is Safe Mode and its flag is
                // "1"; Safe Mode with the flag "0" is treated like Parent Mode here.
                if (getMainActivity().getPrefHelper().getMode().equalsIgnoreCase("Safe Mode")) {
                    if (getMainActivity().getPrefHelper().getSafeMode().equalsIgnoreCase("1")) {
                        getMainActivity().showToast("Sorry you can not add categories in Safe Mode.");
                    } else {
                        getMainActivity().addFragment(new CategoriesFragment(), "");
                    }

                } else {

                    getMainActivity().addFragment(new CategoriesFragment(), "");
                }
            }
        });
        btnAddCtegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input that Utilities.isEmptyOrNull rejects sets an error on the field instead of
                // inserting; after an insert the field is cleared, so a repeated tap hits the
                // empty check rather than adding the same name twice.
                if (!Utilities.isEmptyOrNull(etAddCtegory.getText().toString())) {
                    mydb.onAddCategory(etAddCtegory.getText().toString());
                    etAddCtegory.setText("");
                } else {
                    etAddCtegory.setError(AppConstant.field_empty);
                }
            }
        });
        btnCencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the add-category row; any typed text stays in the field.
                llAddCategory.setVisibility(View.GONE);
            }
        });

    }

    private void getSafeModeLastStatus() {
        if(mSwitchMode.isChecked()){
            safeModeLastStatus=true;
        }else {
            safeModeLastStatus=false;
        }
    }

    /**
     * Takes the one-shot AppConstant.set_safe_mode request, then syncs the switches with the
     * stored flags. The static field is cleared right after it is read, so a request is handled
     * once, and the later call from onResume falls into the final else branch unless a new value
     * has been stored there.
     */
    private void setSafeMode() {
        status = AppConstant.set_safe_mode;
        AppConstant.set_safe_mode = "";
        // safeModeActive stores the flag "1" and shows the edit link; safeModeDeActive stores "0"
        // and hides both the edit link and the permission panel.
        if (status.equalsIgnoreCase("safeModeActive")) {
            getMainActivity().getPrefHelper().setSaveModeActive("1");
            tvEditSafeMode.setVisibility(View.VISIBLE);
            AppConstant.changHome=true;
            status = "";
        } else if (status.equalsIgnoreCase("safeModeDeActive")) {
            status = "";
            llModeOperations.setVisibility(View.GONE);
            tvEditSafeMode.setVisibility(View.GONE);
            getMainActivity().getPrefHelper().setSaveModeActive("0");
            AppConstant.changHome=true;
        } else if (status.equalsIgnoreCase("editSafeMode")) {
            status = "";
            llModeOperations.setVisibility(View.VISIBLE);
            tvEditSafeMode.setVisibility(View.GONE);
            AppConstant.changHome=false;
            llEditSafeMode.setClickable(false);
            tvEditSafeMode.setClickable(false);
        } else {
            if (getMainActivity().getPrefHelper().getSafeMode().equalsIgnoreCase("1")) {
                mSwitchMode.setChecked(true);
            } else {
                mSwitchMode.setChecked(false);
                llModeOperations.setVisibility(View.GONE);
            }
        }
        // Second pass, run for every request. When the stored flag is "1", each permission switch
        // is set from its own "1" or "0" preference; for example, create-playlist "0" and
        // play-only "1" leave only the play-only switch checked. Any other non-empty flag unchecks
        // the master switch and hides the panel. setChecked does not fire the onClick handlers, so
        // nothing is written back here.
        if(!Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getSafeMode())) {
            if (getMainActivity().getPrefHelper().getSafeMode().equalsIgnoreCase("1")) {
                mSwitchMode.setChecked(true);
                if (getMainActivity().getPrefHelper().getSafeModeCreatePlaylist().equalsIgnoreCase("1")) {
                    mSwitchCreateList.setChecked(true);
                } else {
                    mSwitchCreateList.setChecked(false);
                }
                if (getMainActivity().getPrefHelper().getSafeModeAddVedio().equalsIgnoreCase("1")) {
                    mSwitchAddVedio.setChecked(true);
                } else {
                    mSwitchAddVedio.setChecked(false);
                }
                if (getMainActivity().getPrefHelper().getSafeModeEditVideo().equalsIgnoreCase("1")) {
                    mSwitchEditVedio.setChecked(true);
                } else {
                    mSwitchEditVedio.setChecked(false);
                }
                if (getMainActivity().getPrefHelper().getSafeModeRemoveVideo().equalsIgnoreCase("1")) {
                    mSwitchRemoveVedio.setChecked(true);
                } else {
                    mSwitchRemoveVedio.setChecked(false);
                }
                if (getMainActivity().getPrefHelper().getSafeModePlayOnly().equalsIgnoreCase("1")) {
                    mSwitchPlayOnly.setChecked(true);
                } else {
                    mSwitchPlayOnly.setChecked(false);
                }
            } else {
                mSwitchMode.setChecked(false);
                llModeOperations.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the stored mode, acts on a pending Parent or Safe request held in status, and rebuilds
     * the spinner list.
     */
    private void setModes() {
        if (!Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getMode())) {
            tvSelectMode.setText(getMainActivity().getPrefHelper().getMode());
        }

        // setParentMode clears AppConstant.set_mode_status so the request runs once, stores
        // "Parent Mode", closes the chooser and hides the safe-mode panels unless the helper still
        // reports Safe Mode.
        if (status.equalsIgnoreCase("setParentMode")) {
            status = "";
            AppConstant.set_mode_status = "";
            AppConstant.changHome=true;
            tvSelectMode.setText("Parent Mode");
            llAdmin.setVisibility(View.GONE);
            llSafe.setVisibility(View.GONE);
            getMainActivity().showToast("Safe mode deactivate");
            sSelectedMode = "Parent Mode";
            getMainActivity().getPrefHelper().saveMode(sSelectedMode);
            if (!Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getMode())) {
                tvSelectedMode.setText(getMainActivity().getPrefHelper().getMode());
            }
            if (getMainActivity().getPrefHelper().getMode().equalsIgnoreCase("Safe Mode")) {
                llSafeMode.setVisibility(View.VISIBLE);
            } else {
                llSafeMode.setVisibility(View.GONE);
                llModeOperations.setVisibility(View.GONE);
            }
        } else if (status.equalsIgnoreCase("setSafeMode")) {
            status = "";
            AppConstant.set_mode_status = "";
            // changHome is raised only if a mode was already stored before this switch and the
            // safe flag was "1"; both reads happen before saveMode below.
            if(!Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getMode())){
                if(getMainActivity().getPrefHelper().getSafeMode().equalsIgnoreCase("1")){
                    AppConstant.changHome=true;
                }
            }
            tvSelectMode.setText("Safe Mode");
            llAdmin.setVisibility(View.GONE);
            llSafe.setVisibility(View.GONE);
            getMainActivity().showToast("Safe mode activate");
            sSelectedMode = "Safe Mode";
            getMainActivity().getPrefHelper().saveMode(sSelectedMode);
            if (!Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getMode())) {
                tvSelectedMode.setText(getMainActivity().getPrefHelper().getMode());
            }
            // Switching to Safe Mode turns the safe flag on when it is not already "1"; either way
            // both safe-mode panels are shown so the permissions can be set.
            if (getMainActivity().getPrefHelper().getMode().equalsIgnoreCase("Safe Mode")) {
                if (!getMainActivity().getPrefHelper().getSafeMode().equalsIgnoreCase("1")) {
                    getMainActivity().getPrefHelper().setSaveModeActive("1");
                    llSafeMode.setVisibility(View.VISIBLE);
                    llModeOperations.setVisibility(View.VISIBLE);
                } else {
                    llSafeMode.setVisibility(View.VISIBLE);
                    llModeOperations.setVisibility(View.VISIBLE);
                }
            } else {
                llSafeMode.setVisibility(View.GONE);
                llModeOperations.setVisibility(View.GONE);
            }
        }
        // Cleared first because the list field outlives the view: a recreated view runs setModes
        // again and would otherwise show six entries.
        modes.clear();
        modes.add("Select Mode");
        modes.add("Parent");
        modes.add("Safe");

        // A fresh adapter resets the spinner to position 0, the placeholder, so the stored mode is
        // shown by the text views rather than by the spinner.
        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, modes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Checks the master switch when AppConstant.DefaultModeStatus is true and otherwise leaves it
     * untouched.
     */
    private void setPasscodeStatus() {
        if (AppConstant.DefaultModeStatus) {
            mSwitchMode.setChecked(true);
        }
    }

    private void setListener() {
        llAddCategoryLayout.setOnClickListener(this);
        tvDefaultKeywords.setOnClickListener(this);
        btnDefaultKeywordsCencel.setOnClickListener(this);
        mSwitchMode.setOnClickListener(this);
        mSwitchCreateList.setOnClickListener(this);
        mSwitchAddVedio.setOnClickListener(this);
        mSwitchEditVedio.setOnClickListener(this);
        mSwitchRemoveVedio.setOnClickListener(this);
        mSwitchPlayOnly.setOnClickListener(this);
        tvApplay.setOnClickListener(this);
        tvEditSafeMode.setOnClickListener(this);
        llEditSafeMode.setOnClickListener(this);
        llSelectMode.setOnClickListener(this);
        llAdmin.setOnClickListener(this);
        llSafe.setOnClickListener(this);
        tvSelectMode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cases are keyed by view id; for the switches, the checked state has already flipped when
        // onClick runs, so isChecked gives the new position.
        switch (v.getId()) {
            case R.id.llAddCategoryLayout:
                if (getMainActivity().getPrefHelper().getMode().equalsIgnoreCase("Safe Mode")) {
                    if (getMainActivity().getPrefHelper().getSafeMode().equalsIgnoreCase("1")) {
                        // categories cannot be added while safe mode is active
                    } else {
                        getMainActivity().addFragment(new CategoriesFragment(), "");
                    }

                } else {

                    getMainActivity().addFragment(new CategoriesFragment(), "");
                }
                break;
            case R.id.tvDefaultKeywords:

                getMainActivity().addFragment(new FilterKeywordFragment(), "");
                break;
            case R.id.btnDefaultKeywordsCencel:
                llDefaultKeywords.setVisibility(View.GONE);
                break;
            // The master switch stores nothing itself: it opens the PIN screen with an activate or
            // deactivate request, and the stored flag changes only when setSafeMode handles such a
            // request.
            case R.id.switchMode:
                if (mSwitchMode.isChecked()) {
                    // Re-enabled here because the editSafeMode request disables them.
                    llEditSafeMode.setClickable(true);
                    tvEditSafeMode.setClickable(true);
                    if (!Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode())) {
                        getMainActivity().addFragment(PinCodeFragment2.NewInstance("safe_mode_active", 0, 0, null), "");
                    } else {
                        getMainActivity().addFragment(PinCodeFragment2.NewInstance("create_pincode_safe_mode_active", 0, 0, null), "");
                    }
                } else {
                    if (!Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode())) {
                        getMainActivity().addFragment(PinCodeFragment2.NewInstance("safe_mode_deactive", 0, 0, null), "");
                    } else {
                        getMainActivity().addFragment(PinCodeFragment2.NewInstance("create_pincode_safe_mode_deactive", 0, 0, null), "");
                    }
                }
                break;
            // Each permission switch writes "1" or "0" at once, the same strings that setSafeMode
            // compares against when it restores the switches.
            case R.id.switchCreateList:
                if (mSwitchCreateList.isChecked()) {
                    getMainActivity().getPrefHelper().setSaveModeCreatePlaylist("1");
                } else {
                    getMainActivity().getPrefHelper().setSaveModeCreatePlaylist("0");
                }

                break;
            case R.id.switchAddVedio:
                if (mSwitchAddVedio.isChecked()) {
                    getMainActivity().getPrefHelper().setSaveModeAddVideo("1");
                } else {
                    getMainActivity().getPrefHelper().setSaveModeAddVideo("0");
                }

                break;
            case R.id.switchEditVedio:
                if (mSwitchEditVedio.isChecked()) {
                    getMainActivity().getPrefHelper().setSaveModeEditVedio("1");
                } else {
                    getMainActivity().getPrefHelper().setSaveModeEditVedio("0");
                }
                break;
            case R.id.switchRemoveVedio:
                if (mSwitchRemoveVedio.isChecked()) {
                    getMainActivity().getPrefHelper().setSaveModeRemoveVideo("1");
                } else {
                    getMainActivity().getPrefHelper().setSaveModeRemoveVideo("0");
                }
                break;
            case R.id.switchPlayOnly:
                // Play-only forces the four other permissions to "0", unchecks them and locks
                // them. Turning it off unlocks them but leaves them at "0", so turning add-video
                // on, then play-only on and off, ends with add-video off.
                AppConstant.changHome=true;
                if (mSwitchPlayOnly.isChecked()) {
                    getMainActivity().getPrefHelper().setSaveModePlayOnly("1");
                    getMainActivity().getPrefHelper().setSaveModeAddVideo("0");
                    getMainActivity().getPrefHelper().setSaveModeCreatePlaylist("0");
                    getMainActivity().getPrefHelper().setSaveModeEditVedio("0");
                    getMainActivity().getPrefHelper().setSaveModeRemoveVideo("0");
                    mSwitchAddVedio.setChecked(false);
                    mSwitchRemoveVedio.setChecked(false);
                    mSwitchEditVedio.setChecked(false);
                    mSwitchCreateList.setChecked(false);
                    mSwitchAddVedio.setClickable(false);
                    mSwitchRemoveVedio.setClickable(false);
                    mSwitchEditVedio.setClickable(false);
                    mSwitchCreateList.setClickable(false);
                } else {
                    getMainActivity().getPrefHelper().setSaveModePlayOnly("0");
                    mSwitchAddVedio.setClickable(true);
                    mSwitchRemoveVedio.setClickable(true);
                    mSwitchEditVedio.setClickable(true);
                    mSwitchCreateList.setClickable(true);
                }
                break;
            // Apply only closes the panel and re-enables the edit controls; the permission values
            // were already written as each switch was tapped.
            case R.id.tvApplay:
                llModeOperations.setVisibility(View.GONE);
                tvEditSafeMode.setVisibility(View.VISIBLE);
                llEditSafeMode.setClickable(true);
                tvEditSafeMode.setClickable(true);
                break;
            case R.id.tvEditSafeMode:
                if (!Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode())) {
                    getMainActivity().addFragment(PinCodeFragment2.NewInstance("edit_safe_mode", 0, 0, null), "");
                } else {
                    getMainActivity().addFragment(PinCodeFragment2.NewInstance("create_pincode_edit_safe_mode", 0, 0, null), "");
                }
                break;
            // Unlike tvEditSafeMode, the row opens the PIN screen only while the safe flag is "1".
            case R.id.llEditSafeMode:
                if (getMainActivity().getPrefHelper().getSafeMode().equalsIgnoreCase("1")) {
                    if (!Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode())) {
                        getMainActivity().addFragment(PinCodeFragment2.NewInstance("edit_safe_mode", 0, 0, null), "");
                    } else {
                        getMainActivity().addFragment(PinCodeFragment2.NewInstance("create_pincode_edit_safe_mode", 0, 0, null), "");
                    }
                }
                break;
            // llSafe and llAdmin ask for the PIN before a mode change; the mode itself is stored
            // by setModes when a setSafeMode or setParentMode request is pending.
            case R.id.llSafe:

                if (!Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode())) {
                    getMainActivity().addFragment(PinCodeFragment2.NewInstance("safe_mode", 0, 0, null), "");
                } else {

                    getMainActivity().addFragment(PinCodeFragment2.NewInstance("create_pincode_set_safe_mode", 0, 0, null), "");
                }

                break;
            case R.id.llAdmin:
                if (!Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode())) {
                    getMainActivity().addFragment(PinCodeFragment2.NewInstance("parent_mode", 0, 0, null), "");
                } else {
                    getMainActivity().addFragment(PinCodeFragment2.NewInstance("create_pincode_set_parent_mode", 0, 0, null), "");
                }
                break;
            // Toggles the chooser: if either option is open, both close; otherwise only the
            // opposite of the shown mode opens, so "Parent Mode" offers llSafe and any other text,
            // including the initial one, offers llAdmin.
            case R.id.tvSelectMode:
                if (llAdmin.getVisibility() == View.VISIBLE || llSafe.getVisibility() == View.VISIBLE) {
                    llAdmin.setVisibility(View.GONE);
                    llSafe.setVisibility(View.GONE);
                } else {
                    if (tvSelectMode.getText().toString().equalsIgnoreCase("Parent Mode")) {
                        llSafe.setVisibility(View.VISIBLE);
                    } else {
                        llAdmin.setVisibility(View.VISIBLE);
                    }

                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume so that a safe-mode request placed in AppConstant.set_safe_mode
        // while the fragment was paused is applied; the mode request is read only in
        // onViewCreated.
        setSafeMode();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated opens a new helper for the next view.
        mydb.close();
    }


}
