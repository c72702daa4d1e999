/*
 * Supplies AgentDetailPresenter instances from UserListModule.provideAgentDetailPresenter. The
 * factory holds the module, whose id decides which agent is loaded, and providers for the
 * DigipayComponent, ApiService and DigipayAccountManager. get() fetches all three in that order
 * and passes them through the static helper, which refuses a null result. Because the module
 * instance is fixed at construction, every presenter from one factory targets the same agent id.
 */
package com.allatra.digipay.dagger.module;

import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.ui.users.agent.AgentDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

public final class UserListModule_ProvideAgentDetailPresenterFactory implements Factory<AgentDetailPresenter> {
  private final UserListModule module;
  private final Provider<DigipayComponent> digipayComponentProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;

  public UserListModule_ProvideAgentDetailPresenterFactory(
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
  public AgentDetailPresenter get() {
    // Each call re-reads the providers and reruns the module method, so a fresh agent lookup
    // happens every time.
    return provideAgentDetailPresenter(module, digipayComponentProvider.get(), apiServiceProvider.get(), digipayAccountManagerProvider.get());
  }

  public static UserListModule_ProvideAgentDetailPresenterFactory create(
      UserListModule module,
      Provider<DigipayComponent> digipayComponentProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    return new UserListModule_ProvideAgentDetailPresenterFactory(module, digipayComponentProvider, apiServiceProvider, digipayAccountManagerProvider);
  }

  public static AgentDetailPresenter provideAgentDetailPresenter(
      UserListModule instance,
      DigipayComponent digipayComponent,
      ApiService apiService,
      DigipayAccountManager digipayAccountManager) {
    // A null return from the module method throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAgentDetailPresenter(digipayComponent, apiService, digipayAccountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
