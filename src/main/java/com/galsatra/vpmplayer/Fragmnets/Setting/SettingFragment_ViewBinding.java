/*
 * Connects a SettingFragment to the views of its inflated layout. The constructor looks up each
 * view by resource ID and stores it in a field of the fragment, and unbind clears those same
 * fields. The two lists mirror each other field for field, so a view added to one must also be
 * added to the other. The target reference records whether unbind has already run, so each binding
 * can be unbound only once.
 */
package com.galsatra.vpmplayer.Fragmnets.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsatra.vpmplayer.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private SettingFragment target;

  /**
   * Runs on the UI thread with source as the fragment's root view. Each findRequiredViewAsType
   * call throws if the ID is absent from source or the view is not of the given class, so a layout
   * missing any of these IDs fails here instead of leaving a null field.
   */
  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.tvPincode = Utils.findRequiredViewAsType(source, R.id.tvPincode, "field 'tvPincode'", TextView.class);
    target.tvAddCategory = Utils.findRequiredViewAsType(source, R.id.tvAddCategory, "field 'tvAddCategory'", TextView.class);
    target.llAddCategory = Utils.findRequiredViewAsType(source, R.id.llAddCategory, "field 'llAddCategory'", LinearLayout.class);
    // The field and ID spellings differ here (etAddCtegory vs et_add_category). The quoted text
    // only names the field in the error message, so a rename must update both the field and this
    // string.
    target.etAddCtegory = Utils.findRequiredViewAsType(source, R.id.et_add_category, "field 'etAddCtegory'", EditText.class);
    target.btnAddCtegory = Utils.findRequiredViewAsType(source, R.id.btn_add_category, "field 'btnAddCtegory'", Button.class);
    target.btnCencel = Utils.findRequiredViewAsType(source, R.id.btn_cencel, "field 'btnCencel'", Button.class);
    target.tvDefaultKeywords = Utils.findRequiredViewAsType(source, R.id.tvDefaultKeywords, "field 'tvDefaultKeywords'", TextView.class);
    target.llDefaultKeywords = Utils.findRequiredViewAsType(source, R.id.llDefaultKeywords, "field 'llDefaultKeywords'", LinearLayout.class);
    target.btnDefaultKeywordsCencel = Utils.findRequiredViewAsType(source, R.id.btnDefaultKeywordsCencel, "field 'btnDefaultKeywordsCencel'", Button.class);
    target.tvSelectedMode = Utils.findRequiredViewAsType(source, R.id.tvSelectedMode, "field 'tvSelectedMode'", TextView.class);
    target.tvApplay = Utils.findRequiredViewAsType(source, R.id.tvApplay, "field 'tvApplay'", TextView.class);
    target.tvEditSafeMode = Utils.findRequiredViewAsType(source, R.id.tvEditSafeMode, "field 'tvEditSafeMode'", TextView.class);
    target.llEditSafeMode = Utils.findRequiredViewAsType(source, R.id.llEditSafeMode, "field 'llEditSafeMode'", LinearLayout.class);
    target.llModeOperations = Utils.findRequiredViewAsType(source, R.id.llModeOperations, "field 'llModeOperations'", LinearLayout.class);
    target.llSafeMode = Utils.findRequiredViewAsType(source, R.id.llSafeMode, "field 'llSafeMode'", LinearLayout.class);
    target.llSelectMode = Utils.findRequiredViewAsType(source, R.id.llSelectMode, "field 'llSelectMode'", LinearLayout.class);
    target.llAdmin = Utils.findRequiredViewAsType(source, R.id.llAdmin, "field 'llAdmin'", LinearLayout.class);
    target.llSafe = Utils.findRequiredViewAsType(source, R.id.llSafe, "field 'llSafe'", LinearLayout.class);
    target.tvSelectMode = Utils.findRequiredViewAsType(source, R.id.tvSelectMode, "field 'tvSelectMode'", TextView.class);
    target.llAddCategoryLayout = Utils.findRequiredViewAsType(source, R.id.llAddCategoryLayout, "field 'llAddCategoryLayout'", LinearLayout.class);
    // The Switch fields carry an m prefix that their IDs lack; for example, mSwitchMode is found
    // by R.id.switchMode.
    target.mSwitchMode = Utils.findRequiredViewAsType(source, R.id.switchMode, "field 'mSwitchMode'", Switch.class);
    target.mSwitchCreateList = Utils.findRequiredViewAsType(source, R.id.switchCreateList, "field 'mSwitchCreateList'", Switch.class);
    target.mSwitchAddVedio = Utils.findRequiredViewAsType(source, R.id.switchAddVedio, "field 'mSwitchAddVedio'", Switch.class);
    target.mSwitchEditVedio = Utils.findRequiredViewAsType(source, R.id.switchEditVedio, "field 'mSwitchEditVedio'", Switch.class);
    target.mSwitchRemoveVedio = Utils.findRequiredViewAsType(source, R.id.switchRemoveVedio, "field 'mSwitchRemoveVedio'", Switch.class);
    target.mSwitchPlayOnly = Utils.findRequiredViewAsType(source, R.id.switchPlayOnly, "field 'mSwitchPlayOnly'", Switch.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
  }

  /**
   * A subclass overriding unbind must call this version so that these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its own reference, while the local copy is
    // still used below.
    this.target = null;

    // Nulling every bound field stops the fragment holding views after its hierarchy is gone; the
    // fields must not be read until a new binding fills them again.
    target.tvPincode = null;
    target.tvAddCategory = null;
    target.llAddCategory = null;
    target.etAddCtegory = null;
    target.btnAddCtegory = null;
    target.btnCencel = null;
    target.tvDefaultKeywords = null;
    target.llDefaultKeywords = null;
    target.btnDefaultKeywordsCencel = null;
    target.tvSelectedMode = null;
    target.tvApplay = null;
    target.tvEditSafeMode = null;
    target.llEditSafeMode = null;
    target.llModeOperations = null;
    target.llSafeMode = null;
    target.llSelectMode = null;
    target.llAdmin = null;
    target.llSafe = null;
    target.tvSelectMode = null;
    target.llAddCategoryLayout = null;
    target.mSwitchMode = null;
    target.mSwitchCreateList = null;
    target.mSwitchAddVedio = null;
    target.mSwitchEditVedio = null;
    target.mSwitchRemoveVedio = null;
    target.mSwitchPlayOnly = null;
    target.spinner = null;
  }
}
