/*
 * The view callback through which the feedback screen receives its store info string.
 */
package com.allatra.digipay.ui.feedback.fragment;

import com.allatra.digipay.common.base.BaseView;

public interface FeedBackView extends BaseView {
    void setStoreInfo(String storeInfo);
}
