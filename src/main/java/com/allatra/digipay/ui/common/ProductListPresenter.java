/*
 * Hands the injected GroupedProduct to the view: its product list goes to the list and its group
 * name to the toolbar.
 */
package com.allatra.digipay.ui.common;

import com.allatra.digipay.common.GroupedProduct;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import javax.inject.Inject;

public class ProductListPresenter extends MvpBasePresenter<ProductListView> {


    private GroupedProduct groupedProduct;
    @Inject
    public ProductListPresenter(GroupedProduct groupedProduct) {
        this.groupedProduct = groupedProduct;
    }

    /**
     * Needs an attached view, since both getView() results are used without a null check.
     */
    public void getProducts() {
        getView().displayProducts(groupedProduct.getProductList());
        getView().setToolbarTitle(groupedProduct.getGroupedProductName());
    }
}
