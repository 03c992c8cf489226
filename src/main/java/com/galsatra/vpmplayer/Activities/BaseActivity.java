package com.galsatra.vpmplayer.Activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DataCenter.SharedPreferenceHelper;
import com.galsatra.vpmplayer.R;
import com.galsatra.vpmplayer.UI.DialogFactory;

/**
 * Base of every screen: preferences, screen changes, fragments in the dock frame, toasts and the
 * progress dialog. Fragments reach it through BaseSupportFragment.getMainActivity().
 */
public abstract class BaseActivity extends AppCompatActivity {

    private SharedPreferenceHelper prefHelper;
    private DialogFactory dialogFactory = new DialogFactory();

    /**
     * The id of the frame that addFragment fills; 0 for a screen without fragments.
     */
    public abstract int getDockFrameLayoutId();

    public SharedPreferenceHelper getPrefHelper() {
        if (prefHelper == null) {
            prefHelper = new SharedPreferenceHelper(getApplicationContext());
        }
        return prefHelper;
    }

    public void changeActivity(Class<?> activity, boolean finish) {
        startActivity(new Intent(this, activity));
        if (finish) {
            finish();
        }
    }

    /**
     * Replaces the dock frame and adds to the back stack, so the screen below is rebuilt and
     * resumed when this one is popped. The first screen of the frame is not added, so Back there
     * leaves the activity. AppConstant.FRAGMENT_TAG names the screen shown, also for screens that
     * do not set it themselves when they resume.
     */
    public void addFragment(Fragment fragment, String tag) {
        AppConstant.FRAGMENT_TAG = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(getDockFrameLayoutId(), fragment, tag);
        if (getSupportFragmentManager().findFragmentById(getDockFrameLayoutId()) != null) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    public void popBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        dialogFactory.BuildProgressDialog(this, R.string.app_name, R.string.please_wait);
    }

    public void dismissProgressDialog() {
        dialogFactory.DismissProgress();
    }

    /**
     * Screens without a navigation drawer ignore it.
     */
    public void OpenNavDrawer() {
    }

    public void shareIt() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
        startActivity(Intent.createChooser(share, "Share via"));
    }

    public void hideAdd() {
        setVisibility(R.id.adView, View.GONE);
    }

    public void showAdd() {
        setVisibility(R.id.adView, View.VISIBLE);
    }

    public void hideBottomBar() {
        setVisibility(R.id.llBottomBar, View.GONE);
    }

    public void showBottomBar() {
        setVisibility(R.id.llBottomBar, View.VISIBLE);
    }

    private void setVisibility(int id, int visibility) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
