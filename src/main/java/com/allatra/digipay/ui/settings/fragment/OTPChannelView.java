/*
 * Callbacks of the OTP channel screen: getUserInfo receives the loaded user, and showUpdateOTP
 * receives a message to display.
 */
package com.allatra.digipay.ui.settings.fragment;

import com.allatra.digipay.common.base.BaseView;

import net.brineren.api.models.response.User;

public interface OTPChannelView
        extends BaseView
{
    // region Methods
    void showUpdateOTP(String message);
    void getUserInfo(User user);
    // endregion Methods
}
