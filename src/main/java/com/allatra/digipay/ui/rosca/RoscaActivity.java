/*
 * Hosts the rosca screen: it inflates the activity layout and places a new RoscaListFragment in
 * its fragment container.
 */
package com.allatra.digipay.ui.rosca;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.common.utility.FragmentUtils;

public class RoscaActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rosca);
        // Needs the container from activity_rosca, so it must follow setContentView.
        FragmentUtils.replaceFragment(this, R.id.fragment_container, new RoscaListFragment());
    }
}
