/*
 * View contract that lets the fee step hand its item to payment review.
 */
package com.allatra.digipay.ui.common;

import com.allatra.digipay.common.base.BaseView;
import com.allatra.digipay.persistence.model.TransactionItem;

public interface PaymentSubFormView extends BaseView {
    void toPaymentReview(TransactionItem transactionItem);
}
