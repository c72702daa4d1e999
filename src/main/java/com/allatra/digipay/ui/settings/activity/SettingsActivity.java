/*
 * Settings screen that shows one settings page at a time in a single fragment container. Through
 * SettingsActivityContract it gives its fragments control of the action bar, window background and
 * navigation. onCreate reads the "settings_screen" intent extra to choose the first page. The show
 * methods swap fragments in the container, except showChangePin, which opens a separate PIN
 * activity. The action bar methods do nothing when the activity has no support action bar.
 */
package com.allatra.digipay.ui.settings.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.common.utility.FragmentUtils;
import com.allatra.digipay.ui.inapppin.activities.OldAppLockActivity;
import com.allatra.digipay.ui.settings.fragment.OTPChannelFragment;
import com.allatra.digipay.ui.settings.fragment.SettingsFragment;
import com.allatra.digipay.ui.settings.fragment.UpdateFontFragment;
import com.allatra.digipay.ui.settings.fragment.UpdatePasswordFragment;

public class SettingsActivity extends BaseActivity implements SettingsActivityContract {

    private static final int ID_FRAGMENT_CONTAINER = R.id.settings_activity_fragment_container;

    @Override
    public void back() {
        // Goes through the normal back handling, so the back stack and any back override apply
        // just as for the system back key.
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before routing, because every show method replaces the fragment in a
        // container that this layout provides.
        setContentView(R.layout.activity_settings);

        String settingsScreen = getIntent().getStringExtra("settings_screen");

        // A missing key shows the settings menu; an unknown key leaves the container unfilled.
        if (settingsScreen == null) {
            showSettings();
        } else {
            // The keys are matched exactly, case and spacing included, so "OTP Channel" needs its
            // space and capitals.
            switch (settingsScreen) {
                case "OTP Channel":
                    showOTP();
                    break;
                case "update_font":
                    showUpdateFont();
                    break;
                case "update_contrast":
                    showUpdateContrast();
                    break;
                case "update_password":
                    showUpdatePassword();
                    break;
            }
        }
    }

    @Override
    public void setActionBarTitle(String actionBarTitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(actionBarTitle);
        }
    }

    @Override
    public void setActionBarTitle(int actionBartTitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(actionBartTitle);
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
    public void setHomeButtonAsUp(boolean enable) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enable);
        }
    }

    @Override
    public void setHomeButtonVisibility(boolean visible) {
        // Toggles the same up-arrow flag as setHomeButtonAsUp.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(visible);
        }
    }

    @Override
    public void showChangePin() {
        // Change PIN is a separate activity, so it is started with an intent instead of replacing
        // the fragment in the container.
        Intent intent = new Intent(getApplicationContext(), OldAppLockActivity.class);
        startActivity(intent);
    }

    @Override
    public void showOTP() {
        FragmentUtils.replaceFragment(this, ID_FRAGMENT_CONTAINER, OTPChannelFragment.getInstance());
    }

    @Override
    public void showSettings() {
        FragmentUtils.replaceFragment(this, ID_FRAGMENT_CONTAINER, SettingsFragment.getInstance());
    }

    @Override
    public void showUpdateContrast() {
    }

    @Override
    public void showUpdateFont() {
        FragmentUtils.replaceFragment(this, ID_FRAGMENT_CONTAINER, UpdateFontFragment.getInstance());
    }

    @Override
    public void showUpdatePassword() {
        FragmentUtils.replaceFragment(this, ID_FRAGMENT_CONTAINER, UpdatePasswordFragment.getInstance());
    }

    @Override
    public void setWindowBackgroundDrawable(int drawable) {
        // The argument is a drawable resource id, applied to the whole window behind the
        // fragments.
        getWindow().setBackgroundDrawableResource(drawable);
    }
}
