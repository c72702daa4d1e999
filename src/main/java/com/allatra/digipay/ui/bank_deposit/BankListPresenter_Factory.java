/*
 * Dagger factory that builds a BankListPresenter from two providers. get() pulls a fresh
 * ApiService and DigipayComponent from the providers on each call and passes them to newInstance,
 * which is the single place the constructor runs. create() only wraps the providers, so nothing is
 * resolved until get() is called.
 */
package com.allatra.digipay.ui.bank_deposit;

import com.allatra.digipay.dagger.component.DigipayComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.rest.ApiService;

public final class BankListPresenter_Factory implements Factory<BankListPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DigipayComponent> digipayComponentProvider;

  public BankListPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.digipayComponentProvider = digipayComponentProvider;
  }

  @Override
  public BankListPresenter get() {
    // Provider values are fetched in the constructor's parameter order, first the ApiService and
    // then the DigipayComponent.
    return newInstance(apiServiceProvider.get(), digipayComponentProvider.get());
  }

  public static BankListPresenter_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    return new BankListPresenter_Factory(apiServiceProvider, digipayComponentProvider);
  }

  public static BankListPresenter newInstance(
      ApiService apiService, DigipayComponent digipayComponent) {
    return new BankListPresenter(apiService, digipayComponent);
  }
}
