/*
 * Dagger factory for TopupHistoryPresenter, built from providers of ApiService and
 * DigipayAccountManager.
 */
package com.allatra.digipay.ui.topup_history;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

public final class TopupHistoryPresenter_Factory implements Factory<TopupHistoryPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;

  public TopupHistoryPresenter_Factory(Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.digipayAccountManagerProvider = digipayAccountManagerProvider;
  }

  @Override
  public TopupHistoryPresenter get() {
    // Each call takes fresh values from both providers and builds a new presenter, so presenters
    // are not shared between get calls.
    return newInstance(apiServiceProvider.get(), digipayAccountManagerProvider.get());
  }

  public static TopupHistoryPresenter_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    return new TopupHistoryPresenter_Factory(apiServiceProvider, digipayAccountManagerProvider);
  }

  /**
   * Builds the presenter directly from given dependencies, for callers that do not hold providers;
   * it passes the arguments through in constructor order.
   */
  public static TopupHistoryPresenter newInstance(ApiService apiService,
      DigipayAccountManager digipayAccountManager) {
    return new TopupHistoryPresenter(apiService, digipayAccountManager);
  }
}
