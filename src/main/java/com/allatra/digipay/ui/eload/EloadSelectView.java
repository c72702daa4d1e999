/*
 * The eload selection presenter drives this contract. It first receives the categories, then five
 * sorted product lists.
 */
package com.allatra.digipay.ui.eload;

import com.allatra.digipay.common.base.BaseView;

import java.util.List;

import net.brineren.api.models.response.ParentProduct;
import net.brineren.api.models.response.ProductCategory;

public interface EloadSelectView extends BaseView {
    void displayCategories(List<ProductCategory> productCategories);

    /**
     * The argument order is other, combo, call, text, data, so implementers must map the lists by
     * position.
     */
    void showProducts(List<ParentProduct> otherProducts, List<ParentProduct> comboProducts, List<ParentProduct> callProducts, List<ParentProduct> textProducts, List<ParentProduct> dataProducts);
}
