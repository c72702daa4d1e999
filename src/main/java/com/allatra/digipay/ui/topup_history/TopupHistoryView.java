/*
 * Callbacks that TopupHistoryPresenter uses to deliver the top-up list, an error message and the
 * current user to the screen.
 */
package com.allatra.digipay.ui.topup_history;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import net.brineren.api.models.response.TopUpResponse;
import net.brineren.api.models.response.User;

public interface TopupHistoryView extends MvpView {
    void showTopupList(List<TopUpResponse> topupList);
    void showError(String message);
    void getUserInfo(User user);
}
