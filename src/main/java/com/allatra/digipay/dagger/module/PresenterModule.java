/*
 * Tells Dagger how to build the login, OTP and splash-screen presenters. Each @Provides method
 * constructs a new presenter on every call. The login and OTP presenters receive the ApiService
 * and DigipayAccountManager that the graph supplies, while the splash presenter takes no
 * dependencies.
 */
package com.allatra.digipay.dagger.module;

import com.allatra.digipay.ui.login.presenter.LoginPresenter;
import com.allatra.digipay.ui.login.presenter.SplashScreenPresenter;
import com.allatra.digipay.ui.otp.OTPPresenter;

import dagger.Provides;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

@dagger.Module
public class PresenterModule {


    @Provides
    public LoginPresenter provideLoginPresenter(ApiService apiService, DigipayAccountManager digipayAccountManager) {
        return new LoginPresenter(apiService, digipayAccountManager);
    }


    @Provides
    public OTPPresenter provideOTPPresenter(ApiService apiService, DigipayAccountManager digipayAccountManager) {
        return new OTPPresenter(apiService, digipayAccountManager);
    }

    @Provides
    public SplashScreenPresenter provideSplashScreenPresenter() {
        return new SplashScreenPresenter();
    }

}
