/*
 * Dagger factory for EloadNetworkSelectPresenter. get() takes a value from each provider,
 * ApiService then DigipayComponent, and builds a new presenter through newInstance. create is the
 * static way to wrap the two providers.
 */
package com.allatra.digipay.ui.eload;

import com.allatra.digipay.dagger.component.DigipayComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.rest.ApiService;

public final class EloadNetworkSelectPresenter_Factory implements Factory<EloadNetworkSelectPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DigipayComponent> digipayComponentProvider;

  public EloadNetworkSelectPresenter_Factory(Provider<ApiService> apiServiceProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.digipayComponentProvider = digipayComponentProvider;
  }

  @Override
  public EloadNetworkSelectPresenter get() {
    // Argument order matches the presenter constructor. The two types differ, so swapping them
    // would not compile.
    return newInstance(apiServiceProvider.get(), digipayComponentProvider.get());
  }

  public static EloadNetworkSelectPresenter_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    return new EloadNetworkSelectPresenter_Factory(apiServiceProvider, digipayComponentProvider);
  }

  public static EloadNetworkSelectPresenter newInstance(ApiService apiService,
      DigipayComponent digipayComponent) {
    return new EloadNetworkSelectPresenter(apiService, digipayComponent);
  }
}
