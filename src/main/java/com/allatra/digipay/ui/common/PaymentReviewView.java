/*
 * Screen callbacks that PaymentReviewPresenter drives: showing the transaction and its preview,
 * toggling progress, and reporting success, failure or an early finish.
 */
package com.allatra.digipay.ui.common;

import com.allatra.digipay.common.base.BaseView;
import com.allatra.digipay.persistence.model.TransactionItem;

import net.brineren.api.models.response.TransactionPreview;

public interface PaymentReviewView extends BaseView {
    void displayTransaction();
    void displayTransactionPreview(TransactionPreview transactionPreview);
    void toggleProgress(boolean show);
    void hideSlider(boolean bool);
    /**
     * PaymentReviewPresenter always passes true for cashoutRequest.
     */
    void onTransactionSuccess(TransactionItem transactionItem, boolean cashoutRequest );
    void onTransactionFailed();
    void finishTransaction(String message);
    String getVersionName();
    void processError(Throwable throwable);
}
