/*
 * Builds RevenuePresenter instances for Dagger. get pulls an ApiService from the held provider and
 * passes it to newInstance, which calls the injected constructor.
 */
package com.allatra.digipay.ui.sales_data.revenue;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.rest.ApiService;

public final class RevenuePresenter_Factory implements Factory<RevenuePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public RevenuePresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RevenuePresenter get() {
    // Each call asks the provider again, so every presenter receives whatever ApiService the
    // provider returns at that moment.
    return newInstance(apiServiceProvider.get());
  }

  public static RevenuePresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new RevenuePresenter_Factory(apiServiceProvider);
  }

  public static RevenuePresenter newInstance(ApiService apiService) {
    return new RevenuePresenter(apiService);
  }
}
