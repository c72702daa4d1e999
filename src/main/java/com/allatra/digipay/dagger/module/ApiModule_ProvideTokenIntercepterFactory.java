/*
 * Supplies TokenInterceptor to Dagger from a DigipayAccountManager. create() stores the module and
 * the account manager provider. get() resolves the account manager and passes it to the static
 * method, which calls the module and turns a null result into a NullPointerException.
 */
package com.allatra.digipay.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.auth.TokenInterceptor;

public final class ApiModule_ProvideTokenIntercepterFactory implements Factory<TokenInterceptor> {
  private final ApiModule module;

  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;

  public ApiModule_ProvideTokenIntercepterFactory(ApiModule module,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    this.module = module;
    this.digipayAccountManagerProvider = digipayAccountManagerProvider;
  }

  @Override
  public TokenInterceptor get() {
    // The module builds a new TokenInterceptor on every call, so each get() yields a separate
    // interceptor even if the account manager is shared.
    return provideTokenIntercepter(module, digipayAccountManagerProvider.get());
  }

  public static ApiModule_ProvideTokenIntercepterFactory create(ApiModule module,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    return new ApiModule_ProvideTokenIntercepterFactory(module, digipayAccountManagerProvider);
  }

  public static TokenInterceptor provideTokenIntercepter(ApiModule instance,
      DigipayAccountManager accountManager) {
    return Preconditions.checkNotNull(instance.provideTokenIntercepter(accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
