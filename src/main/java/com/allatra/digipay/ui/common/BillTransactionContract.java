/*
 * Navigation a host adds on top of TransactionContract to open special bill-payment forms, each
 * chosen by product id.
 */
package com.allatra.digipay.ui.common;

public interface BillTransactionContract extends TransactionContract {
    void toCashaloPaymentForm(String productId);

    void toPagibigHousingLoanForm(String productId);

    void toPryceProductForm(String productId);
}
