/*
 * Callbacks the feedback fragment uses to control its host's back navigation, action bar and
 * window background without depending on a concrete activity class.
 */
package com.allatra.digipay.ui.feedback.activity;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public interface FeedbackActivityContract {
    void back();

    void setActionBarTitle(String title);

    void setActionBarTitle(@StringRes int titleResId);

    void setActionBarVisibility(boolean visible);

    void setHomeButtonAsUp(boolean enabled);

    void setHomeButtonVisibility(boolean visible);

    void setWindowBackgroundDrawable(@DrawableRes int drawableResId);

    void showFeedBack();
}
