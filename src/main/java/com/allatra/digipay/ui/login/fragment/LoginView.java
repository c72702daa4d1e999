/*
 * Callbacks through which the login presenter drives the login screen: success data, error
 * reporting, a validation trigger and error clearing.
 */
package com.allatra.digipay.ui.login.fragment;

import com.allatra.digipay.common.base.BaseView;

public interface LoginView extends BaseView {
    void onLoginSuccess(String accessToken, String userId, String sessionId, int inactivityTimeOut, int sessionTimeout, boolean requiresOtp, String otpMsgMobile, String otpMsgEmail, String token );

        void processError(Throwable throwable);

        void login();
    void clearErrors();

    void showError(Throwable e);
}
