/*
 * Supplies TokenAuthenticator to Dagger from an AuthService and a DigipayAccountManager. create()
 * stores the module and both providers. get() resolves the AuthService first, then the account
 * manager, and passes them to the static provideTokenAuthenticator, which calls the module and
 * rejects a null result.
 */
package com.allatra.digipay.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.auth.TokenAuthenticator;
import net.brineren.api.rest.AuthService;

public final class ApiModule_ProvideTokenAuthenticatorFactory implements Factory<TokenAuthenticator> {
  private final ApiModule module;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;

  public ApiModule_ProvideTokenAuthenticatorFactory(ApiModule module,
      Provider<AuthService> authServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    this.module = module;
    this.authServiceProvider = authServiceProvider;
    this.digipayAccountManagerProvider = digipayAccountManagerProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // Provider order here is AuthService then account manager, matching the module method's
    // parameters; the module swaps them when constructing TokenAuthenticator.
    return provideTokenAuthenticator(module, authServiceProvider.get(), digipayAccountManagerProvider.get());
  }

  public static ApiModule_ProvideTokenAuthenticatorFactory create(ApiModule module,
      Provider<AuthService> authServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    return new ApiModule_ProvideTokenAuthenticatorFactory(module, authServiceProvider, digipayAccountManagerProvider);
  }

  public static TokenAuthenticator provideTokenAuthenticator(ApiModule instance,
      AuthService authService, DigipayAccountManager accountManager) {
    // A null from the module raises a NullPointerException with this message rather than handing
    // null to the services that take this authenticator.
    return Preconditions.checkNotNull(instance.provideTokenAuthenticator(authService, accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
