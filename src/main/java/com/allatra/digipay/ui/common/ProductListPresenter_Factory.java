/*
 * Builds ProductListPresenter instances for Dagger, either from a Provider of GroupedProduct or
 * directly through the static newInstance.
 */
package com.allatra.digipay.ui.common;

import com.allatra.digipay.common.GroupedProduct;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductListPresenter_Factory implements Factory<ProductListPresenter> {
  private final Provider<GroupedProduct> groupedProductProvider;

  public ProductListPresenter_Factory(Provider<GroupedProduct> groupedProductProvider) {
    this.groupedProductProvider = groupedProductProvider;
  }

  @Override
  public ProductListPresenter get() {
    // Asks the provider again on every call, so each presenter gets whatever GroupedProduct the
    // provider returns at that moment.
    return newInstance(groupedProductProvider.get());
  }

  public static ProductListPresenter_Factory create(Provider<GroupedProduct> groupedProductProvider) {
    return new ProductListPresenter_Factory(groupedProductProvider);
  }

  /**
   * Lets callers build a presenter from a GroupedProduct they already have, without a provider.
   */
  public static ProductListPresenter newInstance(GroupedProduct groupedProduct) {
    return new ProductListPresenter(groupedProduct);
  }
}
