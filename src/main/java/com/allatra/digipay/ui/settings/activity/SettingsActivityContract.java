/*
 * Operations SettingsActivity offers its fragments: navigating back, choosing which settings page
 * fills the container, and adjusting the action bar and window background.
 */
package com.allatra.digipay.ui.settings.activity;

public interface SettingsActivityContract {
    void back();

    void setActionBarTitle(String actionBarTitle);

    void setActionBarTitle(int actionBartTitle);

    void setActionBarVisibility(boolean visible);

    void setHomeButtonAsUp(boolean enable);

    void setHomeButtonVisibility(boolean visible);

    void setWindowBackgroundDrawable(int drawable);

    void showChangePin();

    void showSettings();

    void showOTP();

    void showUpdateContrast();

    void showUpdateFont();

    void showUpdatePassword();
}
