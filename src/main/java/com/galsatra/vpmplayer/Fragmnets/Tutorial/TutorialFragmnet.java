/*
 * Shows the first-run tutorial as two pages, each a layout with its own image slider. Next and
 * Previous only swap which page is visible and never leave the screen. Either skip text calls
 * endTutorial. That stores the status and restarts MainActivity, and because the status is then
 * non-empty, MainActivity shows the playlist screen instead of this one.
 */
package com.galsatra.vpmplayer.Fragmnets.Tutorial;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.galsatra.vpmplayer.Activities.MainActivity;
import com.galsatra.vpmplayer.Fragmnets.BaseSupportFragment;
import com.galsatra.vpmplayer.R;

/**
 * Two tutorial pages shown on the first run. Skipping or finishing stores the tutorial status and
 * restarts MainActivity, which then routes to the home screen.
 */
public class TutorialFragmnet extends BaseSupportFragment {
    private View parentView;
    @BindView(R.id.tvSkip)
    TextView mTvSkip;
    @BindView(R.id.tvSkip2)
    TextView mTvSkip2;
    @BindView(R.id.btnNext)
    Button mBtnNext;
    @BindView(R.id.btnPrevious)
    Button mBtnPrevious;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.slider)
    SliderLayout sliderLayout;
    @BindView(R.id.slider2)
    SliderLayout sliderLayout2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.tutorial_fragment, container, false);
        // Binds the annotated views before the view is returned, so they are set when
        // onViewCreated runs.
        ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each slider gets one image, one per page.
        sliderLayout.addSlider(new DefaultSliderView(getContext()).image(R.drawable.tutorial_page1));
        sliderLayout2.addSlider(new DefaultSliderView(getContext()).image(R.drawable.tutorial_page2));

        // The tutorial always opens on page one.
        ll1.setVisibility(View.VISIBLE);
        ll2.setVisibility(View.GONE);

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
            }
        });
        mBtnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll2.setVisibility(View.GONE);
                ll1.setVisibility(View.VISIBLE);
            }
        });
        View.OnClickListener finish = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endTutorial();
            }
        };
        // Both pages share one listener, so skipping from either page ends the tutorial the same
        // way.
        mTvSkip.setOnClickListener(finish);
        mTvSkip2.setOnClickListener(finish);
    }

    private void endTutorial() {
        // Stored before the restart, because the new MainActivity reads the status in onCreate.
        getMainActivity().getPrefHelper().setTutorialStatus("true");
        // finish is true, so the old MainActivity closes and Back cannot return to the tutorial.
        getMainActivity().changeActivity(MainActivity.class, true);
    }
}
