/*
 * Dagger factory that builds a DistributionPresenter from a provided ApiService. get pulls a
 * service from the provider on each call and returns a new presenter every time. create wraps a
 * provider, and newInstance constructs a presenter directly.
 */
package com.allatra.digipay.ui.sales_data.distribution;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.rest.ApiService;

public final class DistributionPresenter_Factory implements Factory<DistributionPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public DistributionPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DistributionPresenter get() {
    return newInstance(apiServiceProvider.get());
  }

  public static DistributionPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new DistributionPresenter_Factory(apiServiceProvider);
  }

  public static DistributionPresenter newInstance(ApiService apiService) {
    return new DistributionPresenter(apiService);
  }
}
