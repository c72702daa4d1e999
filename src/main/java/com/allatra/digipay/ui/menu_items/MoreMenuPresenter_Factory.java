/*
 * Dagger factory that builds a MoreMenuPresenter from three providers. get() asks each provider
 * for a value on every call and passes the values to the constructor, so each call yields a new
 * presenter. create wraps a set of providers in a factory, and newInstance builds a presenter from
 * ready values.
 */
package com.allatra.digipay.ui.menu_items;

import com.allatra.digipay.dagger.component.DigipayComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

public final class MoreMenuPresenter_Factory implements Factory<MoreMenuPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;

  private final Provider<DigipayComponent> digipayComponentProvider;

  /**
   * Keeps the providers rather than their values, so nothing is resolved until get() runs.
   */
  public MoreMenuPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.digipayAccountManagerProvider = digipayAccountManagerProvider;
    this.digipayComponentProvider = digipayComponentProvider;
  }

  @Override
  public MoreMenuPresenter get() {
    return newInstance(
        apiServiceProvider.get(),
        digipayAccountManagerProvider.get(),
        digipayComponentProvider.get());
  }

  public static MoreMenuPresenter_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    return new MoreMenuPresenter_Factory(
        apiServiceProvider, digipayAccountManagerProvider, digipayComponentProvider);
  }

  /**
   * The construction step get() uses; callers that already hold the three dependencies can call it
   * directly.
   */
  public static MoreMenuPresenter newInstance(
      ApiService apiService,
      DigipayAccountManager digipayAccountManager,
      DigipayComponent digipayComponent) {
    return new MoreMenuPresenter(apiService, digipayAccountManager, digipayComponent);
  }
}
