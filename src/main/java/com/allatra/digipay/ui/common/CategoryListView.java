/*
 * View contract for category screens: setCategories receives the list to display and processError
 * receives request failures, on top of BaseView and TransactionFragmentContract.
 */
package com.allatra.digipay.ui.common;

import com.allatra.digipay.common.base.BaseView;

import java.util.List;

import net.brineren.api.models.response.ProductCategory;

public interface CategoryListView extends BaseView, TransactionFragmentContract {
    void setCategories(List<ProductCategory> categories);

    void processError(Throwable e);
}
