/*
 * Pairs a ProductV3 with a string id and a use count; with no declared constructor, id and product
 * start null and useCount starts at zero until their setters run.
 */
package com.allatra.digipay.persistence.model;

import net.brineren.api.models.response.ProductV3;

public class SearchResult {
    private String id;
    private int useCount;
    private ProductV3  product;

    public String getId() {
        return id;
    }

    public ProductV3 getProduct() {
        return product;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProduct(ProductV3 product) {
        this.product = product;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }
}
