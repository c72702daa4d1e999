/*
 * The screen contract the payment form presenter drives: showing the balance and field hints,
 * receiving built transaction items for the sub-form, reporting errors and opening a dialog.
 */
package com.allatra.digipay.ui.common;

import android.app.Dialog;

import com.allatra.digipay.common.base.BaseView;
import com.allatra.digipay.persistence.model.TransactionItem;

import net.brineren.api.models.response.ParentProduct;

public interface PaymentFormView extends BaseView, TransactionFragmentContract {
    void displayCurrentCredits(String message);
    void updateHints(ParentProduct product);
    void toPaymentSubForm(TransactionItem transactionItem);

    void processError(Throwable throwable);

    Dialog customDialog();
}
