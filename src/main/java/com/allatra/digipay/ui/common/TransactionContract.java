/*
 * Navigation calls a host offers: product lists, payment forms keyed by product id, and review or
 * sub-forms built from a TransactionItem.
 */
package com.allatra.digipay.ui.common;

import com.allatra.digipay.common.GroupedProduct;
import com.allatra.digipay.persistence.model.TransactionItem;

public interface TransactionContract {

    void toProductFragment(long categoryId);

    void toProductList(GroupedProduct groupedProduct);

    void toPaymentForm(String productId);

    void toSteppedPaymentForm(String productId);

    void toProductSubForm(long productId);

    void toReviewFragment(TransactionItem transactionItem);

    void toReviewMicroinsuranceForm(TransactionItem transactionItem);

    void toPaymentSubForm(TransactionItem transactionItem);

}
