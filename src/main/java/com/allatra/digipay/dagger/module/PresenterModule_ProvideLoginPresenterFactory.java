/*
 * Connects PresenterModule.provideLoginPresenter to Dagger as a Factory. The constructor keeps the
 * module plus providers for ApiService and DigipayAccountManager. get() draws one instance from
 * each provider and hands them to the static helper, which calls the module and throws
 * NullPointerException with the fixed message if the module returned null.
 */
package com.allatra.digipay.dagger.module;

import com.allatra.digipay.ui.login.presenter.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

public final class PresenterModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
  private final PresenterModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;

  public PresenterModule_ProvideLoginPresenterFactory(PresenterModule module, Provider<ApiService> apiServiceProvider, Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.digipayAccountManagerProvider = digipayAccountManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    // The module builds a new LoginPresenter per call, so each get() yields a distinct presenter;
    // the providers are read in argument order, ApiService first.
    return provideLoginPresenter(module, apiServiceProvider.get(), digipayAccountManagerProvider.get());
  }

  public static PresenterModule_ProvideLoginPresenterFactory create(PresenterModule module, Provider<ApiService> apiServiceProvider, Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    return new PresenterModule_ProvideLoginPresenterFactory(module, apiServiceProvider, digipayAccountManagerProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds the module and both
   * dependencies.
   */
  public static LoginPresenter provideLoginPresenter(PresenterModule module, ApiService service, DigipayAccountManager manager) {
    return Preconditions.checkNotNull(
        module.provideLoginPresenter(service, manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
