/*
 * Dagger factory for StatisticsPresenter. Each get call builds a new presenter with an ApiService
 * taken from the provider at that moment. create wraps a provider, and newInstance calls the
 * constructor directly.
 */
package com.allatra.digipay.ui.sales_data.statistics;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.rest.ApiService;

public final class StatisticsPresenter_Factory implements Factory<StatisticsPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public StatisticsPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public StatisticsPresenter get() {
    return newInstance(apiServiceProvider.get());
  }

  public static StatisticsPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new StatisticsPresenter_Factory(apiServiceProvider);
  }

  public static StatisticsPresenter newInstance(ApiService apiService) {
    return new StatisticsPresenter(apiService);
  }
}
