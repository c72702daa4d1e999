/*
 * Hosts the top-up screen: on first creation it sets a layout with a fragment container and adds
 * the top-up form fragment to it. It also implements the contract view, so the fragment can set
 * the action bar title, visibility and home button. Each action bar method does nothing when the
 * activity has no support action bar.
 */
package com.allatra.digipay.ui.top_up.activity;

import android.os.Bundle;

import androidx.annotation.StringRes;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.common.utility.FragmentUtils;
import com.allatra.digipay.ui.top_up.fragment.TopUpFormFragment;

/**
 * Activity to which hosts Fragments for Top-up.
 *
 */

public class TopUpActivity extends BaseActivity implements TopUpContractView {

    /**
     * Id of the container in activity_top_up into which showTopUpForm places the form fragment.
     */
    private static final int ID_FRAGMENT_CONTAINER = R.id.fragment_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before showTopUpForm runs, since the fragment goes into a view
        // inside it.
        setContentView(R.layout.activity_top_up);
        // Runs only on a fresh start; on recreation the fragment manager restores the form.
        if (savedInstanceState == null) {
            showTopUpForm();
        }
    }

    @Override
    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void setActionBarTitle(@StringRes int string) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(string);
        }
    }

    @Override
    public void setActionBarVisibility(boolean visible) {
        if (getSupportActionBar() != null) {
            if (visible) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }
    }

    @Override
    public void setHomeButtonAsUp(boolean asUp) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(asUp);
        }
    }

    /**
     * Sets the same display-home-as-up flag as setHomeButtonAsUp, so whichever of the two is
     * called last decides the result.
     */
    @Override
    public void setHomeButtonVisibility(boolean visible) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(visible);
        }
    }

    @Override
    public void showTopUpForm() {
        FragmentUtils.addFragment(this, ID_FRAGMENT_CONTAINER, TopUpFormFragment.newInstance());
    }
}
