/*
 * Hosts the forgot-password screen. onCreate sets the layout, places a new ForgotPasswordFragment
 * in the container, and then asks Google Play services to install or update the security provider.
 * The fragment reaches back through ForgotPasswordActivityInterface to leave the screen, either to
 * the app-lock setup or to MainActivity. Both of those navigation methods call finish() after
 * starting the next activity, so this screen is dropped as the user moves on.
 */
package com.allatra.digipay.ui.forgot_password.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.common.utility.FragmentUtils;
import com.allatra.digipay.ui.forgot_password.fragment.ForgotPasswordFragment;
import com.allatra.digipay.ui.inapppin.activities.SetAppLockActivity;
import com.allatra.digipay.ui.main.MainActivity;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordActivityInterface {

    private static final int ID_FRAGMENT_CONTAINER = R.id.forgot_password_activity_fragment_container;

    /**
     * Runs after the fragment is placed. A repairable Play services failure shows Play's own error
     * dialog with request code 0. When Play services is not available at all, the failure is only
     * logged and the screen carries on.
     */
    private void updateAndroidSecurityProvider() {
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            GooglePlayServicesUtil.getErrorDialog(e.getConnectionStatusCode(), this, 0).show();
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e("SecurityException", "Google Play Services not available.");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        showForgotPassword();
        updateAndroidSecurityProvider();
    }

    @Override
    public void showAppLock() {
        Intent intent = new Intent(this, SetAppLockActivity.class);
        // Launches app-lock setup with FLAG_ACTIVITY_NEW_TASK and then finishes this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showForgotPassword() {
        // Replaces whatever the container holds with a new fragment. It does this only when
        // isChangingConfigurations() reports false.
        if (!isChangingConfigurations()) {
            FragmentUtils.replaceFragment(this, ID_FRAGMENT_CONTAINER, ForgotPasswordFragment.getInstance());
        }
    }

    @Override
    public void showStore() {
        // Builds the intent from the application context and sets no flags, unlike showAppLock.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }
}
