package com.allatra.digipay.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.common.constant.SharedPrefManager;
import com.allatra.digipay.common.utility.FragmentUtils;
import com.allatra.digipay.ui.inapppin.activities.SetAppLockActivity;
import com.allatra.digipay.ui.login.fragment.LoginFragment;
import com.allatra.digipay.ui.login.fragment.SplashScreenFragment;
import com.allatra.digipay.ui.main.MainActivity;
import com.allatra.digipay.ui.otp.OTPActivity;

/**
 * Sign-in host: shows SplashScreenFragment, which hands over to LoginFragment. After a login it
 * opens the OTP screen, or the store (through PIN set-up when no PIN is stored).
 */
public class LoginActivity extends BaseActivity implements LoginActivityInterface {

    private static final int ID_FRAGMENT_CONTAINER = R.id.login_activity_fragment_container;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // After recreation the fragment manager restores the fragment that was showing.
        if (savedInstanceState == null) {
            showSplashScreen();
        }
    }

    @Override
    public void showSplashScreen() {
        FragmentUtils.replaceFragment(this, ID_FRAGMENT_CONTAINER, SplashScreenFragment.getInstance());
    }

    @Override
    public void showLogin() {
        FragmentUtils.replaceFragment(this, ID_FRAGMENT_CONTAINER, LoginFragment.getInstance());
    }

    /**
     * LoginPresenter passes (email, login token, typed password) in these three parameters, so
     * they fill OTPActivity's EMAIL, TOKEN and PASSWORD extras in that order.
     */
    @Override
    public void showOTP(String accessToken, String userId, String sessionId, boolean automatic) {
        Intent intent = new Intent(this, OTPActivity.class);
        intent.putExtra(OTPActivity.EMAIL, accessToken);
        intent.putExtra(OTPActivity.TOKEN, userId);
        intent.putExtra(OTPActivity.PASSWORD, sessionId);
        intent.putExtra(OTPActivity.IS_AUTO_LOGIN, automatic);
        startActivity(intent);
        finish();
    }

    /**
     * Without a stored PIN the user sets one first (SetAppLockActivity, then the confirm and unlock
     * screens lead to the store). Otherwise the store opens directly.
     */
    @Override
    public void showStore(String userId) {
        Intent intent;
        if (new SharedPrefManager(this).getDigipayPin() == null) {
            intent = new Intent(this, SetAppLockActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(getApplicationContext(), MainActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
