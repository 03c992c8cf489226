/*
 * Inflates the about_us_fragment layout without attaching it, since the fragment manager adds the
 * returned view to the frame itself; the page keeps no state and sets no listeners.
 */
package com.galsatra.vpmplayer.Fragmnets.AboutUs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsatra.vpmplayer.Fragmnets.BaseSupportFragment;
import com.galsatra.vpmplayer.R;

/**
 * A plain page describing the app.
 */
public class AboutUsFragment extends BaseSupportFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about_us_fragment, container, false);
    }
}
