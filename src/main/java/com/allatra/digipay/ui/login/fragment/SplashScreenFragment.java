/*
 * Briefly shows a splash icon before handing over to the login screen. Each time the fragment
 * resumes it asks its presenter to wink. The view's wink() opens the login screen through the host
 * activity, obtained in onAttach, but only while the fragment is still resumed. Errors are
 * ignored, and no setup happens in initialize.
 */
package com.allatra.digipay.ui.login.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.ui.login.activity.LoginActivityInterface;
import com.allatra.digipay.ui.login.presenter.SplashScreenPresenter;

public class SplashScreenFragment extends BaseFragment<SplashScreenView, SplashScreenPresenter> implements SplashScreenView {
    private LoginActivityInterface mLoginActivityInterface;

    @BindView(R.id.splash_icon)
    protected ImageView splashIcon;


    public static SplashScreenFragment getInstance() {
        SplashScreenFragment splashScreenFragment = new SplashScreenFragment();
        splashScreenFragment.setArguments(new Bundle());
        return splashScreenFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mLoginActivityInterface = (LoginActivityInterface) activity;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_splash_screen, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is made on every resume, so returning to this fragment starts the hand-off
        // again.
        presenter.wink();
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
    }

    @Override
    public SplashScreenPresenter createPresenter() {
        return getBaseActivity().getPanaloApplication().getPanaloComponent().getSplashScreenPresenter();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void wink() {
        // isResumed() stops navigation when wink arrives after the fragment has been paused or
        // detached, so a late callback does nothing.
        if (isResumed()) {
            showLogin();
        }
    }

    @Override
    public void showLogin() {
        mLoginActivityInterface.showLogin();
    }

    /**
     * Errors reported to the splash screen are intentionally not displayed.
     */
    @Override
    public void showError(String message) {

    }
}
