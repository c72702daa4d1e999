/*
 * Supplies WalletLedgerPresenter instances for dependency injection. get takes an ApiService from
 * the provider at call time and passes it to newInstance, which calls the @Inject constructor, so
 * each get returns a new presenter.
 */
package com.allatra.digipay.ui.sales_data.wallet_ledger;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.rest.ApiService;

public final class WalletLedgerPresenter_Factory implements Factory<WalletLedgerPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public WalletLedgerPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WalletLedgerPresenter get() {
    return newInstance(apiServiceProvider.get());
  }

  public static WalletLedgerPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new WalletLedgerPresenter_Factory(apiServiceProvider);
  }

  public static WalletLedgerPresenter newInstance(ApiService apiService) {
    return new WalletLedgerPresenter(apiService);
  }
}
