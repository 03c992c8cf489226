package com.galsatra.vpmplayer.Fragmnets;

import android.support.v4.app.Fragment;

import com.galsatra.vpmplayer.Activities.BaseActivity;

public class BaseSupportFragment extends Fragment {

    /**
     * The hosting screen: MainActivity, or PlayOnlyActivity for the search screen.
     */
    public BaseActivity getMainActivity() {
        return (BaseActivity) getActivity();
    }
}
