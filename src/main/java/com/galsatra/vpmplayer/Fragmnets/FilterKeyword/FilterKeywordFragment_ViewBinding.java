/*
 * Connects the three view fields of FilterKeywordFragment to views found by id in the given source
 * view, and clears them again on unbind.
 */
package com.galsatra.vpmplayer.Fragmnets.FilterKeyword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsatra.vpmplayer.R;

public class FilterKeywordFragment_ViewBinding implements Unbinder {
  private FilterKeywordFragment target;

  @UiThread
  public FilterKeywordFragment_ViewBinding(FilterKeywordFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the fragment's
    // layout must contain all three views.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lvKeyword, "field 'listView'", ListView.class);
    target.btnAddKeyword = Utils.findRequiredViewAsType(source, R.id.btn_add_keyword, "field 'btnAddKeyword'", ImageView.class);
    target.edAddKeyword = Utils.findRequiredViewAsType(source, R.id.et_add_keyword, "field 'edAddKeyword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterKeywordFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.btnAddKeyword = null;
    target.edAddKeyword = null;
  }
}
