/*
 * Builds BranchListPresenter objects for Dagger from three providers. get asks each provider for a
 * value on every call and passes the values to the constructor, so each call returns a new
 * presenter. Whether the dependencies are shared depends on how the providers themselves are
 * scoped. create wraps a set of providers in a factory. newInstance builds a presenter from values
 * that are already at hand.
 */
package com.allatra.digipay.ui.users.branch;

import com.allatra.digipay.dagger.component.DigipayComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

public final class BranchListPresenter_Factory implements Factory<BranchListPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DigipayAccountManager> accountManagerProvider;

  private final Provider<DigipayComponent> digipayComponentProvider;

  public BranchListPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> accountManagerProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.digipayComponentProvider = digipayComponentProvider;
  }

  @Override
  public BranchListPresenter get() {
    // Provider values are passed in the constructor's parameter order: API service, account
    // manager, then component.
    return newInstance(
        apiServiceProvider.get(), accountManagerProvider.get(), digipayComponentProvider.get());
  }

  public static BranchListPresenter_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> accountManagerProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    return new BranchListPresenter_Factory(
        apiServiceProvider, accountManagerProvider, digipayComponentProvider);
  }

  public static BranchListPresenter newInstance(
      ApiService apiService, DigipayAccountManager accountManager, DigipayComponent digipayComponent) {
    return new BranchListPresenter(apiService, accountManager, digipayComponent);
  }
}
