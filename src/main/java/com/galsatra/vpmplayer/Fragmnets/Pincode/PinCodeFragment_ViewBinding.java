/*
 * Assigns PinCodeFragment's @BindView fields from its inflated layout and nulls them on unbind;
 * these are the lookups ButterKnife.bind relies on in onCreateView. Both rows of four digit fields
 * are looked up as EditText, along with the two titles and the two row containers.
 */
package com.galsatra.vpmplayer.Fragmnets.Pincode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsatra.vpmplayer.R;

public class PinCodeFragment_ViewBinding implements Unbinder {
  /**
   * One binding per bind call; the target goes null after unbind.
   */
  private PinCodeFragment target;

  /**
   * Each lookup fails, naming the field, if the id is absent or the view is not of the listed
   * class, so the layout must carry all twelve ids.
   */
  @UiThread
  public PinCodeFragment_ViewBinding(PinCodeFragment target, View source) {
    this.target = target;

    target.mEtPasscode1 = Utils.findRequiredViewAsType(source, R.id.etPasscode1, "field 'mEtPasscode1'", EditText.class);
    target.mEtPasscode2 = Utils.findRequiredViewAsType(source, R.id.etPasscode2, "field 'mEtPasscode2'", EditText.class);
    target.mEtPasscode3 = Utils.findRequiredViewAsType(source, R.id.etPasscode3, "field 'mEtPasscode3'", EditText.class);
    target.mEtPasscode4 = Utils.findRequiredViewAsType(source, R.id.etPasscode4, "field 'mEtPasscode4'", EditText.class);
    // The upper row is bound whether or not update mode later shows it.
    target.mEtUpdatePasscode1 = Utils.findRequiredViewAsType(source, R.id.etUpdatePasscode1, "field 'mEtUpdatePasscode1'", EditText.class);
    target.mEtUpdatePasscode2 = Utils.findRequiredViewAsType(source, R.id.etUpdatePasscode2, "field 'mEtUpdatePasscode2'", EditText.class);
    target.mEtUpdatePasscode3 = Utils.findRequiredViewAsType(source, R.id.etUpdatePasscode3, "field 'mEtUpdatePasscode3'", EditText.class);
    target.mEtUpdatePasscode4 = Utils.findRequiredViewAsType(source, R.id.etUpdatePasscode4, "field 'mEtUpdatePasscode4'", EditText.class);
    target.tvUpdatePasscode = Utils.findRequiredViewAsType(source, R.id.tvUpdatePasscode, "field 'tvUpdatePasscode'", TextView.class);
    target.tvPasscode = Utils.findRequiredViewAsType(source, R.id.tvPasscode, "field 'tvPasscode'", TextView.class);
    target.llUpdatePasscode = Utils.findRequiredViewAsType(source, R.id.llUpdatePasscode, "field 'llUpdatePasscode'", LinearLayout.class);
    target.llPasscode = Utils.findRequiredViewAsType(source, R.id.llPasscode, "field 'llPasscode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinCodeFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPasscode1 = null;
    target.mEtPasscode2 = null;
    target.mEtPasscode3 = null;
    target.mEtPasscode4 = null;
    target.mEtUpdatePasscode1 = null;
    target.mEtUpdatePasscode2 = null;
    target.mEtUpdatePasscode3 = null;
    target.mEtUpdatePasscode4 = null;
    target.tvUpdatePasscode = null;
    target.tvPasscode = null;
    target.llUpdatePasscode = null;
    target.llPasscode = null;
  }
}
