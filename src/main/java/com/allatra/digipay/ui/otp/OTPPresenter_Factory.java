/*
 * Lets Dagger build OTPPresenter. On every call, get takes an ApiService and a
 * DigipayAccountManager from the two providers and passes them to the constructor, so each call
 * yields a new presenter. create wraps the providers in a factory, and newInstance builds a
 * presenter directly from instances that are already available.
 */
package com.allatra.digipay.ui.otp;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

public final class OTPPresenter_Factory implements Factory<OTPPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;

  public OTPPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.digipayAccountManagerProvider = digipayAccountManagerProvider;
  }

  @Override
  public OTPPresenter get() {
    return newInstance(apiServiceProvider.get(), digipayAccountManagerProvider.get());
  }

  public static OTPPresenter_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    return new OTPPresenter_Factory(apiServiceProvider, digipayAccountManagerProvider);
  }

  public static OTPPresenter newInstance(
      ApiService apiService, DigipayAccountManager digipayAccountManager) {
    return new OTPPresenter(apiService, digipayAccountManager);
  }
}
