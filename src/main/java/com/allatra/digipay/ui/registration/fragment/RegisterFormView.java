/*
 * Callbacks a registration view receives when a sign-up attempt succeeds or fails.
 */
package com.allatra.digipay.ui.registration.fragment;

import com.allatra.digipay.common.base.BaseView;

public interface RegisterFormView extends BaseView {
    void signUpSuccess();
    void signUpFailed(String msg);
}
