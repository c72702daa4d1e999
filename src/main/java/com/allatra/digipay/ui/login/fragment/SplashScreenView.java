/*
 * Callbacks for the splash screen's timed hand-off to login.
 */
package com.allatra.digipay.ui.login.fragment;

import com.allatra.digipay.common.base.BaseView;

public interface SplashScreenView extends BaseView {
    void showLogin();
    void wink();
}
