/*
 * Dagger factory that builds UpdatePasswordPresenter from an ApiService provider and an
 * account-manager provider. get resolves both providers at call time and passes them to
 * newInstance, so each call returns a separate presenter.
 */
package com.allatra.digipay.ui.settings.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

public final class UpdatePasswordPresenter_Factory implements Factory<UpdatePasswordPresenter> {
  /**
   * Providers are stored instead of instances, so resolution waits until each get call.
   */
  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;

  public UpdatePasswordPresenter_Factory(Provider<ApiService> mApiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    this.mApiServiceProvider = mApiServiceProvider;
    this.digipayAccountManagerProvider = digipayAccountManagerProvider;
  }

  @Override
  public UpdatePasswordPresenter get() {
    return newInstance(mApiServiceProvider.get(), digipayAccountManagerProvider.get());
  }

  public static UpdatePasswordPresenter_Factory create(Provider<ApiService> mApiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    return new UpdatePasswordPresenter_Factory(mApiServiceProvider, digipayAccountManagerProvider);
  }

  public static UpdatePasswordPresenter newInstance(ApiService apiService,
      DigipayAccountManager digipayAccountManager) {
    return new UpdatePasswordPresenter(apiService, digipayAccountManager);
  }
}
