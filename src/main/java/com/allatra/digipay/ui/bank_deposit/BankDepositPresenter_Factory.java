/*
 * Builds BankDepositPresenter for dependency injection: get pulls a fresh value from each provider
 * and calls the constructor, so each call yields a new presenter.
 */
package com.allatra.digipay.ui.bank_deposit;

import com.allatra.digipay.dagger.component.DigipayComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.rest.ApiService;

public final class BankDepositPresenter_Factory implements Factory<BankDepositPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DigipayComponent> digipayComponentProvider;

  public BankDepositPresenter_Factory(Provider<ApiService> apiServiceProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.digipayComponentProvider = digipayComponentProvider;
  }

  @Override
  public BankDepositPresenter get() {
    return newInstance(apiServiceProvider.get(), digipayComponentProvider.get());
  }

  /**
   * Wraps the two providers; no dependency is fetched until get is called.
   */
  public static BankDepositPresenter_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    return new BankDepositPresenter_Factory(apiServiceProvider, digipayComponentProvider);
  }

  /**
   * Builds a presenter from dependencies that are already available; get uses it after reading the
   * providers.
   */
  public static BankDepositPresenter newInstance(ApiService apiService,
      DigipayComponent digipayComponent) {
    return new BankDepositPresenter(apiService, digipayComponent);
  }
}
