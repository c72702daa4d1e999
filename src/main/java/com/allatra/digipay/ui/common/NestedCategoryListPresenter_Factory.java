/*
 * Builds NestedCategoryListPresenter instances for Dagger from three providers. get reads the
 * slug, ApiService and DigipayComponent from their providers on every call and hands them to
 * newInstance, so each call creates a new presenter. create only wraps the providers, and
 * newInstance calls the constructor directly.
 */
package com.allatra.digipay.ui.common;

import com.allatra.digipay.dagger.component.DigipayComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.rest.ApiService;

public final class NestedCategoryListPresenter_Factory
    implements Factory<NestedCategoryListPresenter> {
  /**
   * Supplies the string that becomes the presenter's categorySlug, which decides whether
   * getProductCategories sends a request.
   */
  private final Provider<String> categoryIdProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DigipayComponent> digipayComponentProvider;

  public NestedCategoryListPresenter_Factory(Provider<String> categoryIdProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    this.categoryIdProvider = categoryIdProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.digipayComponentProvider = digipayComponentProvider;
  }

  @Override
  public NestedCategoryListPresenter get() {
    // Providers are read on every call, so no presenter is reused between calls.
    return newInstance(
            categoryIdProvider.get(), 
            apiServiceProvider.get(), 
            digipayComponentProvider.get());
  }

  public static NestedCategoryListPresenter_Factory create(Provider<String> categoryIdProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    return new NestedCategoryListPresenter_Factory(
        categoryIdProvider, apiServiceProvider, digipayComponentProvider);
  }

  public static NestedCategoryListPresenter newInstance(String categoryId,
      ApiService apiService,
          DigipayComponent digipayComponent) {
    return new NestedCategoryListPresenter(categoryId, apiService, digipayComponent);
  }
}
