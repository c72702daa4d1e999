package com.allatra.digipay.ui.top_up.activity;

import androidx.annotation.StringRes;

/**
 * Contract for views that can be used in Activities for Top-up.
 *
 */

public interface TopUpContractView {

    /**
     * These are the host calls the form fragment uses to set up the action bar.
     */
    void setActionBarTitle(String title);

    void setActionBarTitle(@StringRes int string);

    void setActionBarVisibility(boolean visible);

    void setHomeButtonAsUp(boolean asUp);

    void setHomeButtonVisibility(boolean visible);

    void showTopUpForm();

}
