/*
 * Callbacks that the presenter invokes to show loaded pages, appended pages, receipt results and
 * errors, plus filter actions the screen exposes.
 */
package com.allatra.digipay.ui.sales_data;

import com.allatra.digipay.common.base.BaseView;

import java.util.List;

import net.brineren.api.models.response.Transaction;

public interface SalesDataView extends BaseView {
    void addFilter(String key, Object value);

    void addNewData(List<Transaction> transactions);

    void addTransactionType(String productCode);

    void applyFilter();

    void onReceiptSent(String type, String recipient);

    void printReceipt(Transaction transaction);

    void processError(Throwable throwable);

    void removeFilter(String key);

    void removeTransactionType(String productCatId);

    void showFilterDialog();

    void updateData(List<Transaction> transactions);
}
