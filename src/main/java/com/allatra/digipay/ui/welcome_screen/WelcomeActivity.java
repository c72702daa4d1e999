package com.allatra.digipay.ui.welcome_screen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.common.constant.SharedPrefManager;

/**
 * First-launch screen. Going on clears the first-launch flag, so LauncherActivity and MainActivity
 * do not open it again, and leads to the landing page.
 */
public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.get_started_btn)
    protected Button getStartedBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        getStartedBtn.setOnClickListener(v -> {
            new SharedPrefManager(this).setFirstTimeLaunch(false);
            startActivity(new Intent(getApplicationContext(), LandingPageActivity.class));
            finish();
        });
    }
}
