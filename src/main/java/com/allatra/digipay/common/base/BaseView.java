/*
 * MVP view contract for reporting errors and showing or hiding progress dialogs.
 */
package com.allatra.digipay.common.base;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface BaseView extends MvpView {

    void showError(String errorMessage);

    void showError(String errorMessage, boolean isToast);

    void showProgressDialog();

    void hideProgressDialog();

    void showProgressDialog(String title, String message, boolean isCancellable);

    void showProgressDialog(int titleRes, int messageRes, boolean isCancellable);

}
