/*
 * Builds LoginPresenter for Dagger from two providers. On every get it asks each provider for a
 * value and passes both to the injected constructor through newInstance. create only wraps the
 * providers, and no presenter is built until get is called.
 */
package com.allatra.digipay.ui.login.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;

  public LoginPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.digipayAccountManagerProvider = digipayAccountManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    // Each call makes a new presenter; whether the dependencies are shared depends on the
    // providers' own scopes.
    return newInstance(apiServiceProvider.get(), digipayAccountManagerProvider.get());
  }

  public static LoginPresenter_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    return new LoginPresenter_Factory(apiServiceProvider, digipayAccountManagerProvider);
  }

  /**
   * Static path that calls the constructor directly, usable without a factory instance.
   */
  public static LoginPresenter newInstance(
      ApiService apiService, DigipayAccountManager digipayAccountManager) {
    return new LoginPresenter(apiService, digipayAccountManager);
  }
}
