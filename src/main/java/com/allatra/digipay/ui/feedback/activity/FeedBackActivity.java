/*
 * Hosts the feedback screen: onCreate inflates the activity layout and adds the feedback fragment
 * into its container. That fragment then drives the action bar, back navigation and window
 * background through the contract methods implemented here. Each action-bar method does nothing
 * when the activity has no support action bar, so such calls are silently ignored under a theme
 * without one.
 */
package com.allatra.digipay.ui.feedback.activity;

import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.common.utility.FragmentUtils;
import com.allatra.digipay.ui.feedback.fragment.FeedBackFragment;

public class FeedBackActivity extends BaseActivity implements FeedbackActivityContract {

    /**
     * The id of the view the feedback fragment is added into; it must exist in the layout set in
     * onCreate.
     */
    private static final int ID_FRAGMENT_CONTAINER = R.id.feedback_activity_fragment_container;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
         // This runs after setContentView so that the container view already exists when the
         // fragment is added.
         showFeedBack();
    }
    @Override
    public void back() {
        onBackPressed();
    }

    @Override
    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(title);
    }

    @Override
    public void setActionBarTitle(int titleResId) {
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(titleResId);
    }

    @Override
    public void setActionBarVisibility(boolean visible) {
        if (getSupportActionBar() != null) {
            if (visible) getSupportActionBar().show();
            else getSupportActionBar().hide();
        }
    }

    @Override
    public void setHomeButtonAsUp(boolean enabled) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    @Override
    public void setHomeButtonVisibility(boolean visible) {
        if (getSupportActionBar() != null) {
            // This sets the same display-home-as-up flag as setHomeButtonAsUp, so the two calls
            // override each other and the last one wins.
            getSupportActionBar().setDisplayHomeAsUpEnabled(visible);
        }
    }

    @Override
    public void setWindowBackgroundDrawable(@DrawableRes int drawableResId) {
        getWindow().setBackgroundDrawableResource(drawableResId);
    }

    @Override
    public void showFeedBack() {
        FragmentUtils.addFragment(this, ID_FRAGMENT_CONTAINER, FeedBackFragment.getInstance());
    }

}
