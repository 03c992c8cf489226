/*
 * Fills PinCodeFragment2's view fields from a view tree by id and clears them again on unbind. The
 * constructor looks up four passcode displays, the passcode title, ten digit keys, the clear and
 * forgot-pincode keys and two layouts, each cast to its listed class; the passcode displays are
 * read as TextView, not EditText. unbind nulls the same fields and works once per binding.
 */
package com.galsatra.vpmplayer.Fragmnets.Pincode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsatra.vpmplayer.R;

public class PinCodeFragment2_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null marks the binding as spent.
   */
  private PinCodeFragment2 target;

  /**
   * Must run on the UI thread after the layout holding all nineteen ids is inflated;
   * Utils.findRequiredViewAsType fails when an id is absent or its view is of another class, and
   * names the field in the message.
   */
  @UiThread
  public PinCodeFragment2_ViewBinding(PinCodeFragment2 target, View source) {
    this.target = target;

    target.mEtPasscode1 = Utils.findRequiredViewAsType(source, R.id.etPasscode1, "field 'mEtPasscode1'", TextView.class);
    target.mEtPasscode2 = Utils.findRequiredViewAsType(source, R.id.etPasscode2, "field 'mEtPasscode2'", TextView.class);
    target.mEtPasscode3 = Utils.findRequiredViewAsType(source, R.id.etPasscode3, "field 'mEtPasscode3'", TextView.class);
    target.mEtPasscode4 = Utils.findRequiredViewAsType(source, R.id.etPasscode4, "field 'mEtPasscode4'", TextView.class);
    target.tvPasscode = Utils.findRequiredViewAsType(source, R.id.tvPasscode, "field 'tvPasscode'", TextView.class);
    // Digit keys 1 to 9 and 0, then the clear and forgot-pincode keys, each bound as a plain
    // TextView.
    target.t9Key1 = Utils.findRequiredViewAsType(source, R.id.t9_key_1, "field 't9Key1'", TextView.class);
    target.t9Key2 = Utils.findRequiredViewAsType(source, R.id.t9_key_2, "field 't9Key2'", TextView.class);
    target.t9Key3 = Utils.findRequiredViewAsType(source, R.id.t9_key_3, "field 't9Key3'", TextView.class);
    target.t9Key4 = Utils.findRequiredViewAsType(source, R.id.t9_key_4, "field 't9Key4'", TextView.class);
    target.t9Key5 = Utils.findRequiredViewAsType(source, R.id.t9_key_5, "field 't9Key5'", TextView.class);
    target.t9Key6 = Utils.findRequiredViewAsType(source, R.id.t9_key_6, "field 't9Key6'", TextView.class);
    target.t9Key7 = Utils.findRequiredViewAsType(source, R.id.t9_key_7, "field 't9Key7'", TextView.class);
    target.t9Key8 = Utils.findRequiredViewAsType(source, R.id.t9_key_8, "field 't9Key8'", TextView.class);
    target.t9Key9 = Utils.findRequiredViewAsType(source, R.id.t9_key_9, "field 't9Key9'", TextView.class);
    target.t9Key0 = Utils.findRequiredViewAsType(source, R.id.t9_key_0, "field 't9Key0'", TextView.class);
    target.t9KeyClear = Utils.findRequiredViewAsType(source, R.id.t9_key_clear, "field 't9KeyClear'", TextView.class);
    target.t9KeyForgotPincode = Utils.findRequiredViewAsType(source, R.id.t9_key_forgot_pincode, "field 't9KeyForgotPincode'", TextView.class);
    // The keypad container and the forgot-passcode block.
    target.llKeyboard = Utils.findRequiredViewAsType(source, R.id.llKeyboard, "field 'llKeyboard'", LinearLayout.class);
    target.llForgotPasscode = Utils.findRequiredViewAsType(source, R.id.llForgotPasscode, "field 'llForgotPasscode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinCodeFragment2 target = this.target;
    // A second unbind throws instead of nulling the fields of a fragment that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binder drops its reference even though the
    // fragment lives on.
    this.target = null;

    target.mEtPasscode1 = null;
    target.mEtPasscode2 = null;
    target.mEtPasscode3 = null;
    target.mEtPasscode4 = null;
    target.tvPasscode = null;
    target.t9Key1 = null;
    target.t9Key2 = null;
    target.t9Key3 = null;
    target.t9Key4 = null;
    target.t9Key5 = null;
    target.t9Key6 = null;
    target.t9Key7 = null;
    target.t9Key8 = null;
    target.t9Key9 = null;
    target.t9Key0 = null;
    target.t9KeyClear = null;
    target.t9KeyForgotPincode = null;
    target.llKeyboard = null;
    target.llForgotPasscode = null;
  }
}
