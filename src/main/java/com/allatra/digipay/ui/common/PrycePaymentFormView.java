/*
 * Calls the customer-lookup form needs beyond PaymentFormView: showing the search area, filling
 * the form from a search result and receiving the full product.
 */
package com.allatra.digipay.ui.common;

import net.brineren.api.models.response.Product;
import net.brineren.api.models.response.ProductV3;
import net.brineren.api.models.response.PryceProduct;

public interface PrycePaymentFormView extends PaymentFormView{
    void hidePaymentFormDetails();
    void updatePryceDetails(ProductV3 product, PryceProduct pryceProduct);
    void updatePryceProduct(Product product);
}
