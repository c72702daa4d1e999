/*
 * Navigation calls that the forgot-password screen makes on its host activity.
 */
package com.allatra.digipay.ui.forgot_password.activity;

public interface ForgotPasswordActivityInterface {

    void showAppLock();
    void showForgotPassword();
    void showStore();

}
