/*
 * ButterKnife binder: the constructor finds R.id.menuicon in the inflated view and assigns it to
 * btnBack, and findRequiredViewAsType throws if the view is missing. unbind clears that field and
 * drops the target reference.
 */
package com.galsatra.vpmplayer.Fragmnets.ViewPlayList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsatra.vpmplayer.R;

public class ViewPlaylistItem_ViewBinding implements Unbinder {
    private ViewPlaylistItem target;

    @UiThread
    public ViewPlaylistItem_ViewBinding(ViewPlaylistItem target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.menuicon, "field 'btnBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewPlaylistItem target = this.target;
        // A second unbind call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
    }
}
