/*
 * Callbacks a top-up form screen receives: show a slip image by URL, report an error, and complete
 * a successful top-up.
 */
package com.allatra.digipay.ui.top_up.fragment;

import com.allatra.digipay.common.base.BaseView;

import net.brineren.api.models.request.Topup;

public interface TopUpFormView extends BaseView {
    void successTopUp(final Topup topup, String transactionCode);
    void processError(Throwable throwable);

    void displayImage(String imageUrl);
}
