/*
 * Callbacks through which the OTP presenter reports verification and resend results to the screen,
 * added to those of BaseView.
 */
package com.allatra.digipay.ui.otp;

import com.allatra.digipay.common.base.BaseView;

public interface OTPView extends BaseView {
    void onOTPSuccess();
    void onOTPFailed(String message, boolean onLimit);
    void onResendOTPSuccess(String message, String ref);
    void onResendOTPFailed(String message);
}
