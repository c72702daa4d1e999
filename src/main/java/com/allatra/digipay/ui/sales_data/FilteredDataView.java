/*
 * Callbacks that FilteredDataPresenter uses to push transaction pages, refresh state, errors,
 * receipt outcomes and the summary label to the screen.
 */
package com.allatra.digipay.ui.sales_data;

import com.allatra.digipay.common.base.BaseView;

import net.brineren.api.models.response.TransactionList;

public interface FilteredDataView extends BaseView {
    void initData(TransactionList transactionList);
    void addNewData(TransactionList transactionList);
    void setRefreshStatus(boolean show);
    void processError(Throwable t);
    void onReceiptSent();
    void dismissDialog();
    void displayPage(String message);
}
