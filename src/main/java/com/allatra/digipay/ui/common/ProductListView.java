/*
 * View contract for the product list: base view and transaction-fragment calls, plus receiving the
 * products to show.
 */
package com.allatra.digipay.ui.common;

import com.allatra.digipay.common.base.BaseView;

import java.util.List;

import net.brineren.api.models.response.ParentProduct;

public interface ProductListView extends BaseView, TransactionFragmentContract {
    void displayProducts(List<ParentProduct> products);
}
