/*
 * Sets up the landing screen's three links. After the layout is set, each bound control gets a
 * click listener that starts one screen through an explicit Intent with no extras. The user's
 * choice goes no further than picking which screen opens next.
 */
package com.allatra.digipay.ui.welcome_screen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.ui.forgot_password.activity.ForgotPasswordActivity;
import com.allatra.digipay.ui.login.activity.LoginActivity;
import com.allatra.digipay.ui.registration.activity.RegisterActivity;

/**
 * Entry screen of a signed-out user: leads to log in, register or forgot password. It stays below
 * the screen it opens, so back returns here.
 */
public class LandingPageActivity extends BaseActivity {

    /**
     * Filled from the layout by LandingPageActivity_ViewBinding, which sets these three fields
     * back to null on unbind.
     */
    @BindView(R.id.login_btn)
    protected Button loginBtn;
    @BindView(R.id.register_btn)
    protected Button registerBtn;
    @BindView(R.id.forgot_password_tv)
    protected TextView forgotPasswordTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three controls used below come from this layout.
        setContentView(R.layout.activity_landing_page);

        // The Intent uses this activity as its context, so the login screen opens on top of this
        // one.
        loginBtn.setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
        registerBtn.setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
        forgotPasswordTv.setOnClickListener(v -> startActivity(new Intent(this, ForgotPasswordActivity.class)));
    }
}
