/*
 * Dagger factory for ForgotPasswordPresenter. create() only stores the two providers, and nothing
 * is built until get() runs. Each get() asks both providers for an instance and passes them to
 * newInstance, which calls the @Inject constructor, so every call returns a new presenter. Whether
 * the ApiService and account manager are shared between presenters depends on what the providers
 * return.
 */
package com.allatra.digipay.ui.forgot_password.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

public final class ForgotPasswordPresenter_Factory implements Factory<ForgotPasswordPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;

  public ForgotPasswordPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.digipayAccountManagerProvider = digipayAccountManagerProvider;
  }

  @Override
  public ForgotPasswordPresenter get() {
    // Arguments are passed in the constructor's own order: ApiService first, then the account
    // manager.
    return newInstance(apiServiceProvider.get(), digipayAccountManagerProvider.get());
  }

  public static ForgotPasswordPresenter_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    return new ForgotPasswordPresenter_Factory(apiServiceProvider, digipayAccountManagerProvider);
  }

  public static ForgotPasswordPresenter newInstance(
      ApiService apiService, DigipayAccountManager digipayAccountManager) {
    return new ForgotPasswordPresenter(apiService, digipayAccountManager);
  }
}
