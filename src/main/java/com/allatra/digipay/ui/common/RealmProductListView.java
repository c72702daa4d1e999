package com.allatra.digipay.ui.common;

import com.allatra.digipay.common.base.BaseView;

import java.util.List;

import net.brineren.api.models.response.ProductV3;

/**
 * View that lists the products of a product category.
 */
public interface RealmProductListView extends BaseView, TransactionFragmentContract {

    void displayProducts(List<ProductV3> productV2List);

    /**
     * The fragment checks the slug when a product is tapped, so it must arrive before the list can
     * be used.
     */
    void setProductCategorySlug(String slug);


}
