/*
 * Calls the presenter makes on the screen: onForgotPasswordSent on success, processError on a
 * failed request.
 */
package com.allatra.digipay.ui.forgot_password.fragment;

import com.allatra.digipay.common.base.BaseView;

public interface ForgotPasswordView extends BaseView {

    void clearErrors();
    void onForgotPasswordSent(String message);
    void processError(Throwable throwable);
    void send();
    void showError(Throwable throwable);

}
