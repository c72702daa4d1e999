/*
 * Creates AgentDetailPresenter instances for dependency injection. It holds one Provider per
 * constructor argument, and on each get it pulls a value from every provider and passes them to
 * the constructor through newInstance. Whether separate presenters share the same Agent or
 * ApiService depends on the providers passed to create or the constructor, not on this class.
 */
package com.allatra.digipay.ui.users.agent;

import com.allatra.digipay.dagger.component.DigipayComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.response.Agent;
import net.brineren.api.rest.ApiService;

public final class AgentDetailPresenter_Factory implements Factory<AgentDetailPresenter> {
  private final Provider<Agent> agentProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<DigipayAccountManager> accountManagerProvider;
  private final Provider<DigipayComponent> digipayComponentProvider;

  public AgentDetailPresenter_Factory(
      Provider<Agent> agentProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> accountManagerProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    this.agentProvider = agentProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.digipayComponentProvider = digipayComponentProvider;
  }

  /**
   * Builds a new presenter on every call; the factory itself caches nothing.
   */
  @Override
  public AgentDetailPresenter get() {
    return newInstance(
        agentProvider.get(),
        apiServiceProvider.get(),
        accountManagerProvider.get(),
        digipayComponentProvider.get());
  }

  public static AgentDetailPresenter_Factory create(Provider<Agent> agentProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> accountManagerProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    return new AgentDetailPresenter_Factory(agentProvider, apiServiceProvider, accountManagerProvider, digipayComponentProvider);
  }

  /**
   * Argument order matches the presenter constructor: agent, API service, account manager,
   * component.
   */
  public static AgentDetailPresenter newInstance(Agent user, ApiService apiService,
      DigipayAccountManager digipayAccountManager, DigipayComponent digipayComponent) {
    return new AgentDetailPresenter(user, apiService, digipayAccountManager, digipayComponent);
  }
}
