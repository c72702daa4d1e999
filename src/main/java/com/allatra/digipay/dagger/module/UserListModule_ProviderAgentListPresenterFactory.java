/*
 * Supplies AgentListPresenter instances through UserListModule.providerAgentListPresenter, whose
 * id selects a branch record. Providers for the DigipayComponent, ApiService and
 * DigipayAccountManager are stored at construction. get() fetches them in that order and hands
 * them, with the module, to the static helper, which rejects null. The instance call must keep the
 * module method's providerAgentListPresenter spelling to compile.
 */
package com.allatra.digipay.dagger.module;

import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.ui.users.agent.AgentListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

public final class UserListModule_ProviderAgentListPresenterFactory implements Factory<AgentListPresenter> {
  private final UserListModule module;
  private final Provider<DigipayComponent> digipayComponentProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;

  public UserListModule_ProviderAgentListPresenterFactory(
      UserListModule module,
      Provider<DigipayComponent> digipayComponentProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    this.module = module;
    this.digipayComponentProvider = digipayComponentProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.digipayAccountManagerProvider = digipayAccountManagerProvider;
  }

  @Override
  public AgentListPresenter get() {
    // The providers are read afresh on every call, and the module's branch lookup runs each time.
    return providerAgentListPresenter(module, digipayComponentProvider.get(), apiServiceProvider.get(), digipayAccountManagerProvider.get());
  }

  public static UserListModule_ProviderAgentListPresenterFactory create(
      UserListModule module,
      Provider<DigipayComponent> digipayComponentProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    return new UserListModule_ProviderAgentListPresenterFactory(module, digipayComponentProvider, apiServiceProvider, digipayAccountManagerProvider);
  }

  public static AgentListPresenter providerAgentListPresenter(
      UserListModule instance,
      DigipayComponent digipayComponent,
      ApiService apiService,
      DigipayAccountManager digipayAccountManager) {
    // Throws a NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.providerAgentListPresenter(digipayComponent, apiService, digipayAccountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
