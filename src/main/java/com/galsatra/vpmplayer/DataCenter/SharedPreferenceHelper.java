/*
 * Wraps the app's default SharedPreferences file, storing every value as a string under a fixed
 * key and reading a missing key back as an empty string. All getters go through getValueByKey.
 * Each setter opens its own editor and writes one or a few keys. resetData is the central step: it
 * copies the PIN, mode, safe-mode switches, recovery email and tutorial status, wipes the file,
 * then writes those back. The update methods call it first, so login and playlist data are dropped
 * while device settings are kept.
 */
package com.galsatra.vpmplayer.DataCenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galsatra.vpmplayer.Helper.Utilities;

public class SharedPreferenceHelper {


    /**
     * These strings are the stored names; renaming one leaves values already saved under the old
     * name unreachable.
     */
    private static final String KEY_EMAIL = "ju_email";
    private static final String KEY_RECOVERY_EMAIL = "ju_recovery_email";
    private static final String KEY_PASSWORD = "ju_password";
    private static final String PLAYLIST_NAME = "playlist_name";
    private static final String PLAYLIST_ID = "playlist_id";
    private static final String PLAYLIST_CATEGORY = "playlist_category";
    private static final String SKIP = "ju_skip";
    private static final String PINCODE = "ju_pincode";
    private static final String MODE = "ju_mode";
    private static final String SAFE_MODE_ACTIVE = "ju_safe_mode_active";
    private static final String SAFE_MODE_CREATE_PLAYLIST = "ju_safe_mode_add_playlist";
    private static final String SAFE_MODE_ADD_VEDIO = "ju_safe_mode_add_video";
    private static final String SAFE_MODE_EDIT_VIDEO = "ju_safe_mode_edit_video";
    private static final String SAFE_MODE_REMOVE_VIDEO = "ju_safe_mode_remove_video";
    private static final String SAFE_MODE_PLAY_ONLY = "ju_safe_mode_play_only";
    /**
     * Used as the preference key under which setTutorialStatus stores whatever status string it
     * receives.
     */
    private static final String TUTORIAL_STATUS = "false";




    /**
     * Scratch copies used only inside resetData to carry values across the clear; they mean
     * nothing between calls.
     */
    private String tempPincde = "";
    private String tempMode = "";
    private String tempSafeMode = "";
    private String tempSafeModeCreatePlaylist = "";
    private String tempSafeModeAddVideo = "";
    private String tempSafeModeEditVideo = "";
    private String tempSafeModeRemoveVideo = "";
    private String tempSaveModePlayOnly = "";
    private String tempTutorialStatus = "";
    private String tempRecoveryEmail = "";

    /**
     * Used only to reach the default preferences on each call; no preferences object is cached.
     */
    Context context;


    public SharedPreferenceHelper(Context context) {
        this.context = context;

    }

    /**
     * Logged in means only that a non-empty email is stored.
     */
    public boolean isUserLogin() {
        return !Utilities.isEmptyOrNull(getValueByKey(KEY_EMAIL));

    }

    public boolean isPasscodeSaved() {
        return true;
    }


    public boolean isRecoveryEmailAvail() {
        return !Utilities.isEmptyOrNull(getValueByKey(KEY_RECOVERY_EMAIL));

    }


    public String getRecoveryEmail() {
        return getValueByKey(KEY_RECOVERY_EMAIL);
    }

    public String getEmail() {
        return getValueByKey(KEY_EMAIL);
    }

    /**
     * Returns "" after any saveUserCredentials call, because that method removes this key.
     */
    public String getPassword() {
        return getValueByKey(KEY_PASSWORD);
    }

    public String getPlaylistName() {
        return getValueByKey(PLAYLIST_NAME);
    }

    public String getPlaylistId() {
        return getValueByKey(PLAYLIST_ID);
    }

    public String getPlaylistCategory() {
        return getValueByKey(PLAYLIST_CATEGORY);
    }


    public String getSKIP() {
        return getValueByKey(SKIP);
    }


    public String getPincode() {
        return getValueByKey(PINCODE);
    }

    public String getMode() {
        return getValueByKey(MODE);
    }

    public String getSafeMode() {
        return getValueByKey(SAFE_MODE_ACTIVE);
    }

    public String getSafeModeCreatePlaylist() {
        return getValueByKey(SAFE_MODE_CREATE_PLAYLIST);
    }

    public String getSafeModeAddVedio() {
        return getValueByKey(SAFE_MODE_ADD_VEDIO);
    }

    public String getSafeModeEditVideo() {
        return getValueByKey(SAFE_MODE_EDIT_VIDEO);
    }

    public String getSafeModeRemoveVideo() {
        return getValueByKey(SAFE_MODE_REMOVE_VIDEO);
    }


    public void saveUserCredentials(String pEmail, String pPassword) {
        // apply updates the in-memory copy at once and writes to disk later, so a following
        // getEmail already sees the new address.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_EMAIL, pEmail);
        // The password is not kept: nothing reads it back, and preferences are plain text.
        editor.remove(KEY_PASSWORD);
        editor.apply();
    }

    /**
     * All three playlist keys go through one editor, so they are applied together; resetData does
     * not restore any of them.
     */
    public void saveData(String pName, String pId, String category) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PLAYLIST_NAME, pName);
        editor.putString(PLAYLIST_ID, pId);
        editor.putString(PLAYLIST_CATEGORY, category);
        editor.apply();
    }

    /**
     * An absent key and a stored empty string both return "", which is why the isX checks test
     * with isEmptyOrNull.
     */
    public String getValueByKey(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key, "");
    }


    public void resetData() {
        // Copies must be taken before the clear, since afterwards every getter returns "".
        tempPincde = getPincode();
        tempMode = getMode();
        tempSafeMode = getSafeMode();
        tempSafeModeCreatePlaylist = getSafeModeCreatePlaylist();
        tempSafeModeAddVideo = getSafeModeAddVedio();
        tempSafeModeEditVideo = getSafeModeEditVideo();
        tempSafeModeRemoveVideo = getSafeModeRemoveVideo();
        tempSaveModePlayOnly = getSafeModePlayOnly();
        tempRecoveryEmail = getRecoveryEmail();
        tempTutorialStatus = getTutorialStatus();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.clear();
        // commit finishes the clear synchronously before the restore writes below start.
        editor.commit();
        // A key that was absent before comes back holding "", which getValueByKey reads the same
        // as absent. Example: with PIN "1234", an email and a playlist id stored, after the reset
        // the PIN is still "1234", while the email and playlist id read "", so isUserLogin turns
        // false. SKIP is not restored either.
        savePincode(tempPincde);
        saveMode(tempMode);
        setSaveModeActive(tempSafeMode);
        setSaveModeCreatePlaylist(tempSafeModeCreatePlaylist);
        setSaveModeAddVideo(tempSafeModeAddVideo);
        setSaveModeEditVedio(tempSafeModeEditVideo);
        setSaveModeRemoveVideo(tempSafeModeRemoveVideo);
        setSaveModePlayOnly(tempSaveModePlayOnly);
        saveRecoveryEmail(tempRecoveryEmail);
        setTutorialStatus(tempTutorialStatus);
    }

    public void updateUserCrendials(String pEmail, String pPassword) {
        // Reset runs before the save; in the opposite order the clear would erase the email just
        // written.
        resetData();
        saveUserCredentials(pEmail, pPassword);
    }

    public void updateData(String pName, String pId, String category) {
        // The reset also clears the stored email, so saving playlist data this way leaves
        // isUserLogin false.
        resetData();
        saveData(pName, pId, category);
    }

    public void saveSkip(String skip) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SKIP, skip);
        editor.apply();
    }

    public void savePincode(String pincode) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PINCODE, pincode);
        editor.apply();
    }


    public void updatePincode(String pincode) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PINCODE, pincode);
        // Unlike savePincode, commit writes to disk before returning.
        editor.commit();
    }


    public void saveMode(String mode) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(MODE, mode);
        editor.apply();
    }

    public void setSaveModeActive(String active) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Safe-mode values are free-form strings; nothing in this class checks or interprets them.
        editor.putString(SAFE_MODE_ACTIVE, active);
        editor.apply();
    }

    public void setSaveModeCreatePlaylist(String create) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SAFE_MODE_CREATE_PLAYLIST, create);
        editor.apply();
    }

    public void setSaveModeAddVideo(String add) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SAFE_MODE_ADD_VEDIO, add);
        editor.apply();
    }

    public void setSaveModeEditVedio(String edit) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SAFE_MODE_EDIT_VIDEO, edit);
        editor.apply();
    }

    public void setSaveModeRemoveVideo(String remove) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SAFE_MODE_REMOVE_VIDEO, remove);
        editor.apply();
    }


    public String getTutorialStatus() {
        // Restored by resetData, so the tutorial status survives account and playlist updates.
        return getValueByKey(TUTORIAL_STATUS);
    }

    public void setTutorialStatus(String status) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TUTORIAL_STATUS, status);
        editor.apply();
    }

    public String getSafeModePlayOnly() {
        return getValueByKey(SAFE_MODE_PLAY_ONLY);
    }

    /**
     * Also restored by resetData, together with the other safe-mode switches.
     */
    public void setSaveModePlayOnly(String status) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SAFE_MODE_PLAY_ONLY, status);
        editor.apply();
    }



    /**
     * Kept across resetData, so isRecoveryEmailAvail keeps its answer after the stored email is
     * cleared.
     */
    public void saveRecoveryEmail(String email) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_RECOVERY_EMAIL, email);
        editor.apply();
    }
}
