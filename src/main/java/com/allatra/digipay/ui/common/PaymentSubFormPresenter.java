/*
 * Presenter for the convenience fee step. It writes the fee onto the shared item and moves the
 * view to payment review.
 */
package com.allatra.digipay.ui.common;

import com.allatra.digipay.persistence.model.TransactionItem;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import net.brineren.api.rest.ApiService;

public class PaymentSubFormPresenter extends MvpBasePresenter<PaymentSubFormView> {

    private ApiService apiService;
    private TransactionItem transactionItem;

    public PaymentSubFormPresenter(TransactionItem transactionItem, ApiService apiService) {
        this.transactionItem = transactionItem;
        this.apiService = apiService;
    }

    /**
     * The fee is stored exactly as given. The view must be attached, because getView() is not
     * null-checked.
     */
    public void addConvenienceFee(String convenienceFee) {
        transactionItem.setConvenienceFee(convenienceFee);
        getView().toPaymentReview(transactionItem);
    }

}
