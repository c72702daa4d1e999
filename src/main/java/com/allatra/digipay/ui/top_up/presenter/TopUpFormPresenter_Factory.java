/*
 * Creates TopUpFormPresenter instances for Dagger, taking an ApiService and a
 * DigipayAccountManager from their providers.
 */
package com.allatra.digipay.ui.top_up.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

public final class TopUpFormPresenter_Factory implements Factory<TopUpFormPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;

  public TopUpFormPresenter_Factory(Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.digipayAccountManagerProvider = digipayAccountManagerProvider;
  }

  @Override
  public TopUpFormPresenter get() {
    // Both providers are queried on every call, so each get returns a new presenter. Whether the
    // dependencies are shared depends on how those providers are scoped.
    return newInstance(apiServiceProvider.get(), digipayAccountManagerProvider.get());
  }

  public static TopUpFormPresenter_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    return new TopUpFormPresenter_Factory(apiServiceProvider, digipayAccountManagerProvider);
  }

  /**
   * Builds the presenter from dependencies the caller already holds, without going through
   * providers.
   */
  public static TopUpFormPresenter newInstance(ApiService apiService,
      DigipayAccountManager digipayAccountManager) {
    return new TopUpFormPresenter(apiService, digipayAccountManager);
  }
}
