/*
 * Supplies ByahekoApiService to Dagger, mirroring the ApiService factory with the same three
 * dependencies. create() stores the module and the providers for the token interceptor, token
 * authenticator and error interceptor. get() resolves each provider in that order and passes the
 * values to the static provideByaheKoApiService, which calls the module and rejects a null result.
 */
package com.allatra.digipay.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brineren.api.auth.TokenAuthenticator;
import net.brineren.api.auth.TokenInterceptor;
import net.brineren.api.interceptors.ErrorInterceptor;
import net.brineren.api.rest.ByahekoApiService;

public final class ApiModule_ProvideByaheKoApiServiceFactory implements Factory<ByahekoApiService> {
  private final ApiModule module;

  private final Provider<TokenInterceptor> tokenInterceptorProvider;

  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public ApiModule_ProvideByaheKoApiServiceFactory(ApiModule module,
      Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.module = module;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public ByahekoApiService get() {
    // Each call resolves the providers afresh and builds a new service, because the factory keeps
    // no instance of its own.
    return provideByaheKoApiService(module, tokenInterceptorProvider.get(), tokenAuthenticatorProvider.get(), errorInterceptorProvider.get());
  }

  public static ApiModule_ProvideByaheKoApiServiceFactory create(ApiModule module,
      Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new ApiModule_ProvideByaheKoApiServiceFactory(module, tokenInterceptorProvider, tokenAuthenticatorProvider, errorInterceptorProvider);
  }

  public static ByahekoApiService provideByaheKoApiService(ApiModule instance,
      TokenInterceptor tokenInterceptor, TokenAuthenticator tokenAuthenticator,
      ErrorInterceptor errorInterceptor) {
    // The static form lets a component call the module directly with values it already holds; a
    // null from the module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideByaheKoApiService(tokenInterceptor, tokenAuthenticator, errorInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
