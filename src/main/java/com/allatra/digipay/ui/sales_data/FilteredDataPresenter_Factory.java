/*
 * Dagger factory for FilteredDataPresenter. get takes an ApiService from the provider and builds a
 * new presenter on every call. The static create and newInstance let component code build the
 * factory or a presenter directly.
 */
package com.allatra.digipay.ui.sales_data;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.rest.ApiService;

public final class FilteredDataPresenter_Factory implements Factory<FilteredDataPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public FilteredDataPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FilteredDataPresenter get() {
    return newInstance(apiServiceProvider.get());
  }

  public static FilteredDataPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new FilteredDataPresenter_Factory(apiServiceProvider);
  }

  public static FilteredDataPresenter newInstance(ApiService apiService) {
    return new FilteredDataPresenter(apiService);
  }
}
