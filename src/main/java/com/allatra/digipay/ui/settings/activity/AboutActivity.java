/*
 * Screen that hosts the about page. onCreate sets the activity_about layout before showAbout
 * places an AboutFragment into the about container, because the container must exist first.
 * setupToolbar titles the action bar and shows the up arrow.
 */
package com.allatra.digipay.ui.settings.activity;

import android.os.Bundle;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.common.utility.FragmentUtils;
import com.allatra.digipay.ui.settings.fragment.AboutFragment;

public class AboutActivity extends BaseActivity {
    public static final int ID_FRAGMENT_CONTAINER = R.id.about_activity_fragment_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        showAbout();
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setTitle(R.string.about);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    public void showAbout() {
        FragmentUtils.replaceFragment(this, ID_FRAGMENT_CONTAINER, AboutFragment.getInstance());
    }
}
