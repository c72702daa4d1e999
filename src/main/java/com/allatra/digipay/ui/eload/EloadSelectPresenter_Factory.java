/*
 * Creates EloadSelectPresenter instances for dependency injection, taking the product category
 * list from a Provider. Each get() asks the provider again and builds a new presenter. newInstance
 * lets callers pass the list directly.
 */
package com.allatra.digipay.ui.eload;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import net.brineren.api.models.response.ProductCategory;

public final class EloadSelectPresenter_Factory implements Factory<EloadSelectPresenter> {
  private final Provider<List<ProductCategory>> productCategoriesProvider;

  public EloadSelectPresenter_Factory(
      Provider<List<ProductCategory>> productCategoriesProvider) {
    this.productCategoriesProvider = productCategoriesProvider;
  }

  @Override
  public EloadSelectPresenter get() {
    // There is no caching here, so two get() calls give two presenters, each with the list the
    // provider returns at that moment.
    return newInstance(productCategoriesProvider.get());
  }

  public static EloadSelectPresenter_Factory create(
      Provider<List<ProductCategory>> productCategoriesProvider) {
    return new EloadSelectPresenter_Factory(productCategoriesProvider);
  }

  public static EloadSelectPresenter newInstance(List<ProductCategory> productCategories) {
    return new EloadSelectPresenter(productCategories);
  }
}
