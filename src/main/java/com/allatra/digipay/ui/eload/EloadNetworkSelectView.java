/*
 * Callbacks the network picker presenter uses: show categories, report an error, or close the host
 * when no data arrives.
 */
package com.allatra.digipay.ui.eload;

import com.allatra.digipay.common.base.BaseView;

import java.util.List;

import net.brineren.api.models.response.ProductCategory;

public interface EloadNetworkSelectView extends BaseView {
    void closeActivity();
    void displayProducts(List<ProductCategory> productCategory);
    void processError(Throwable t);
}
