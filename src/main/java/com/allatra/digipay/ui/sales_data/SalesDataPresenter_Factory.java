/*
 * Supplies SalesDataPresenter instances through Dagger's Factory interface. get() pulls each
 * dependency from its provider on every call, so each call builds a new presenter. create() wraps
 * the three providers, and newInstance() calls the constructor directly.
 */
package com.allatra.digipay.ui.sales_data;

import com.allatra.digipay.dagger.component.DigipayComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

public final class SalesDataPresenter_Factory implements Factory<SalesDataPresenter> {
  private final Provider<ApiService> apiProvider;

  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;

  private final Provider<DigipayComponent> digipayComponentProvider;

  public SalesDataPresenter_Factory(
      Provider<ApiService> apiProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    this.apiProvider = apiProvider;
    this.digipayAccountManagerProvider = digipayAccountManagerProvider;
    this.digipayComponentProvider = digipayComponentProvider;
  }

  @Override
  public SalesDataPresenter get() {
    // Provider order matches the constructor's parameter order.
    return newInstance(
        apiProvider.get(),
        digipayAccountManagerProvider.get(),
        digipayComponentProvider.get());
  }

  public static SalesDataPresenter_Factory create(
      Provider<ApiService> apiProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    return new SalesDataPresenter_Factory(
        apiProvider, digipayAccountManagerProvider, digipayComponentProvider);
  }

  /**
   * Lets callers that already hold the dependencies build a presenter without providers.
   */
  public static SalesDataPresenter newInstance(
      ApiService apiService,
      DigipayAccountManager digipayAccountManager,
      DigipayComponent digipayComponent) {
    return new SalesDataPresenter(apiService, digipayAccountManager, digipayComponent);
  }
}
