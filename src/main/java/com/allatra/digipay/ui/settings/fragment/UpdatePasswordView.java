/*
 * Callback the password presenter uses to report a successful change with a message.
 */
package com.allatra.digipay.ui.settings.fragment;

import com.allatra.digipay.common.base.BaseView;

public interface UpdatePasswordView extends BaseView {
    void showSuccessUpdatePassword(String message);
}
