/*
 * Binds the views of an AddPlaylistFragment's inflated layout into the fragment's fields, and
 * clears them again when unbind is called; the constructor must run before unbind, and unbind may
 * run only once.
 */
package com.galsatra.vpmplayer.Fragmnets.AddPlaylist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsatra.vpmplayer.R;

public class AddPlaylistFragment_ViewBinding implements Unbinder {
  private AddPlaylistFragment target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * has a different type, so a layout change fails here rather than as a later null field.
   */
  @UiThread
  public AddPlaylistFragment_ViewBinding(AddPlaylistFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.playlistlistview, "field 'listView'", ListView.class);
    target.mAddPlayList = Utils.findRequiredViewAsType(source, R.id.tv_add_list, "field 'mAddPlayList'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.mTvEmptyList = Utils.findRequiredViewAsType(source, R.id.tv_empty_list, "field 'mTvEmptyList'", TextView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first means a second call hits the
    // exception below instead of clearing the fragment again.
    AddPlaylistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mAddPlayList = null;
    target.ivMenu = null;
    target.mTvEmptyList = null;
    target.pullToRefresh = null;
  }
}
