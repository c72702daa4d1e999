/*
 * Navigation callbacks the host activity supplies for moving between the splash, login, OTP and
 * store screens.
 */
package com.allatra.digipay.ui.login.activity;

public interface LoginActivityInterface {
    void showSplashScreen();

    void showLogin();

    void showOTP(String accessToken, String userId, String sessionId, boolean automatic);

    void showStore(String userId);
}
