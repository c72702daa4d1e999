/*
 * Builds GroupedProductListPresenter for Dagger from providers of its two constructor arguments.
 * get() reads a fresh value from each provider and returns a new presenter on every call, with
 * nothing cached. create and newInstance give the same building as static calls.
 */
package com.allatra.digipay.ui.epins;

import com.allatra.digipay.dagger.component.DigipayComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.models.response.ProductCategory;

public final class GroupedProductListPresenter_Factory implements Factory<GroupedProductListPresenter> {
    private final Provider<ProductCategory> productCategoryProvider;

    private final Provider<DigipayComponent> digipayComponentProvider;

    public GroupedProductListPresenter_Factory(
            Provider<ProductCategory> productCategoryProvider,
            Provider<DigipayComponent> digipayComponentProvider) {
        this.productCategoryProvider = productCategoryProvider;
        this.digipayComponentProvider = digipayComponentProvider;
    }

    /**
     * Each call asks both providers again, so the presenter's arguments are whatever the providers
     * supply at that moment.
     */
    @Override
    public GroupedProductListPresenter get() {
        return newInstance(productCategoryProvider.get(), digipayComponentProvider.get());
    }

    public static GroupedProductListPresenter_Factory create(
            Provider<ProductCategory> productCategoryProvider,
            Provider<DigipayComponent> digipayComponentProvider) {
        return new GroupedProductListPresenter_Factory(productCategoryProvider, digipayComponentProvider);
    }

    public static GroupedProductListPresenter newInstance(
            ProductCategory productCategory, DigipayComponent digipayComponent) {
        return new GroupedProductListPresenter(productCategory, digipayComponent);
    }
}
