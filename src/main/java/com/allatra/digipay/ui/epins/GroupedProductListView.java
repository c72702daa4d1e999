/*
 * The presenter calls displayProducts on this view with the grouped list; the inherited interfaces
 * supply the toolbar-title call it also makes.
 */
package com.allatra.digipay.ui.epins;

import com.allatra.digipay.common.GroupedProduct;
import com.allatra.digipay.common.base.BaseView;
import com.allatra.digipay.ui.common.TransactionFragmentContract;

import java.util.List;

public interface GroupedProductListView extends BaseView, TransactionFragmentContract {
    void displayProducts(List<GroupedProduct> products);
}
