/*
 * Binds a TutorialFragmnet's two skip labels, next and previous buttons, two LinearLayouts and two
 * SliderLayouts from its root view, and unbind nulls the same eight fields. The target is cleared
 * on the first unbind, so a second call throws.
 */
package com.galsatra.vpmplayer.Fragmnets.Tutorial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.galsatra.vpmplayer.R;

public class TutorialFragmnet_ViewBinding implements Unbinder {
  private TutorialFragmnet target;

  /**
   * Each lookup throws if the ID is missing or has another view type, so the layout must contain
   * tvSkip, tvSkip2, btnNext, btnPrevious, ll1, ll2, slider and slider2.
   */
  @UiThread
  public TutorialFragmnet_ViewBinding(TutorialFragmnet target, View source) {
    this.target = target;

    target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'mTvSkip'", TextView.class);
    target.mTvSkip2 = Utils.findRequiredViewAsType(source, R.id.tvSkip2, "field 'mTvSkip2'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
    target.mBtnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'mBtnPrevious'", Button.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider, "field 'sliderLayout'", SliderLayout.class);
    target.sliderLayout2 = Utils.findRequiredViewAsType(source, R.id.slider2, "field 'sliderLayout2'", SliderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialFragmnet target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSkip = null;
    target.mTvSkip2 = null;
    target.mBtnNext = null;
    target.mBtnPrevious = null;
    target.ll1 = null;
    target.ll2 = null;
    target.sliderLayout = null;
    target.sliderLayout2 = null;
  }
}
