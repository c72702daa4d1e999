/*
 * Builds RegisterPresenter objects for Dagger. It holds one provider per constructor argument, and
 * on each get it pulls a value from each provider and passes both to the presenter's constructor.
 * create wraps a pair of providers, and newInstance builds a presenter from values the caller
 * already has.
 */
package com.allatra.digipay.ui.registration.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;

  public RegisterPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.digipayAccountManagerProvider = digipayAccountManagerProvider;
  }

  @Override
  public RegisterPresenter get() {
    // A new presenter is made on every call; whether the services themselves are shared depends on
    // the providers' scope.
    return newInstance(apiServiceProvider.get(), digipayAccountManagerProvider.get());
  }

  public static RegisterPresenter_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    return new RegisterPresenter_Factory(apiServiceProvider, digipayAccountManagerProvider);
  }

  public static RegisterPresenter newInstance(ApiService mApiService,
      DigipayAccountManager digipayAccountManager) {
    return new RegisterPresenter(mApiService, digipayAccountManager);
  }
}
