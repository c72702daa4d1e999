/*
 * Feeds one category's products, slug and name to the list view. The category comes from the
 * constructor, so getProducts only forwards its data. A null category yields an empty list and a
 * blank title.
 */
package com.allatra.digipay.ui.common;

import com.allatra.digipay.dagger.component.DigipayComponent;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.Collections;

import net.brineren.api.models.response.ProductCategory;

public class RealmProductListPresenter extends MvpBasePresenter<RealmProductListView> {
    private DigipayComponent digipayComponent;
    private ProductCategory productCategory;

    public RealmProductListPresenter(DigipayComponent digipayComponent, ProductCategory productCategory) {
        this.digipayComponent = digipayComponent;
        this.productCategory = productCategory;
    }

    /**
     * Without a category, setProductCategorySlug is never called, so the view keeps whatever slug
     * it already had.
     */
    public void getProducts() {
        if (productCategory != null) {
            getView().setProductCategorySlug(productCategory.getSlug());
            getView().displayProducts(productCategory.getProductV3s());
            getView().setToolbarTitle(productCategory.getName());
        } else {
            getView().displayProducts(Collections.emptyList());
            getView().setToolbarTitle("");
        }
    }

}
