/*
 * The four navigation requests the settings screen accepts, one per row: PIN, contrast, font and
 * password.
 */
package com.allatra.digipay.ui.settings.fragment;

import com.allatra.digipay.common.base.BaseView;

public interface SettingsView
        extends BaseView
{
    // region Methods

    void showChangePin();

    void showUpdateContrast();

    void showUpdateFont();

    void showUpdatePassword();

    // endregion Methods
}
