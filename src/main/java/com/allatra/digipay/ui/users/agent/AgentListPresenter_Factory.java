/*
 * Builds AgentListPresenter for dependency injection by pulling each constructor argument from its
 * Provider on every get call, so each call yields a new presenter.
 */
package com.allatra.digipay.ui.users.agent;

import com.allatra.digipay.dagger.component.DigipayComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.response.Branch;
import net.brineren.api.rest.ApiService;

public final class AgentListPresenter_Factory implements Factory<AgentListPresenter> {
  /**
   * Providers are held instead of values, so the branch, API service, account manager and
   * component are only looked up when get runs.
   */
  private final Provider<Branch> branchProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DigipayAccountManager> accountManagerProvider;

  private final Provider<DigipayComponent> digipayComponentProvider;

  public AgentListPresenter_Factory(Provider<Branch> branchProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> accountManagerProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    this.branchProvider = branchProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.digipayComponentProvider = digipayComponentProvider;
  }

  @Override
  public AgentListPresenter get() {
    // A new presenter every call; no instance is cached here.
    return newInstance(branchProvider.get(), apiServiceProvider.get(), accountManagerProvider.get(), digipayComponentProvider.get());
  }

  /**
   * Static entry point that only wraps the four providers, without resolving any of them yet.
   */
  public static AgentListPresenter_Factory create(Provider<Branch> branchProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> accountManagerProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    return new AgentListPresenter_Factory(branchProvider, apiServiceProvider, accountManagerProvider, digipayComponentProvider);
  }

  /**
   * Takes values that are already resolved and passes them to the presenter constructor in its
   * parameter order.
   */
  public static AgentListPresenter newInstance(Branch theBranch,
      ApiService apiService, DigipayAccountManager accountManager,
      DigipayComponent digipayComponent) {
    return new AgentListPresenter(theBranch, apiService, accountManager, digipayComponent);
  }
}
