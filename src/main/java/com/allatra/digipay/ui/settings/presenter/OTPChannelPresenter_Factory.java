/*
 * Dagger factory that builds OTPChannelPresenter from three providers. create wraps the providers.
 * get asks each provider for a value at call time and hands the values to newInstance, so every
 * get returns a new presenter built from whatever the providers supply then.
 */
package com.allatra.digipay.ui.settings.presenter;

import com.allatra.digipay.dagger.component.DigipayComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

public final class OTPChannelPresenter_Factory implements Factory<OTPChannelPresenter> {
  /**
   * Holds providers rather than their values, so nothing is resolved until get is called.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;

  private final Provider<DigipayComponent> digipayComponentProvider;

  public OTPChannelPresenter_Factory(Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.digipayAccountManagerProvider = digipayAccountManagerProvider;
    this.digipayComponentProvider = digipayComponentProvider;
  }

  @Override
  public OTPChannelPresenter get() {
    return newInstance(apiServiceProvider.get(), digipayAccountManagerProvider.get(), digipayComponentProvider.get());
  }

  public static OTPChannelPresenter_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    return new OTPChannelPresenter_Factory(apiServiceProvider, digipayAccountManagerProvider, digipayComponentProvider);
  }

  /**
   * Builds a presenter directly from ready instances, bypassing the providers.
   */
  public static OTPChannelPresenter newInstance(ApiService apiService,
      DigipayAccountManager digipayAccountManager, DigipayComponent digipayComponent) {
    return new OTPChannelPresenter(apiService, digipayAccountManager, digipayComponent);
  }
}
