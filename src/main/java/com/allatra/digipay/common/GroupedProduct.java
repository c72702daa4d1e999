/*
 * Named bucket of parent products, built either empty, from an existing list, or from one first
 * product.
 */
package com.allatra.digipay.common;

import java.util.ArrayList;
import java.util.List;

import net.brineren.api.models.response.ParentProduct;

public class GroupedProduct {
    private String groupedProductName;
    private List<ParentProduct> productList;

    public GroupedProduct(String groupedProductName, List<ParentProduct> productList) {
        this.groupedProductName = groupedProductName;
        // Keeps the caller's list itself, so later addProduct calls change that same list.
        this.productList = productList;
    }

    public void addProduct(ParentProduct product){
        this.productList.add(product);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares the group name with the other object's toString(), so a String equal
        // to the name counts as equal.
        return this.groupedProductName.equals(obj.toString());
    }

    public GroupedProduct() {
        this.productList = new ArrayList<>();
    }

    public String getGroupedProductName() {
        return groupedProductName;
    }

    public List<ParentProduct> getProductList() {
        return productList;
    }

    public void setGroupedProductName(String groupedProductName) {
        this.groupedProductName = groupedProductName;
    }

    public void setProductList(List<ParentProduct> productList) {
        this.productList = productList;
    }

    public void addProduct(ParentProduct product, int index) {
        // Inserts at a position, shifting later products right; index must be between 0 and the
        // current size.
        this.productList.add(index, product);
    }

    public GroupedProduct(String groupedProductName, ParentProduct product) {
        this.groupedProductName = groupedProductName;
        List<ParentProduct> products = new ArrayList<>();
        products.add(product);
        this.productList = products;
    }
}
