/*
 * Supplies ApiService to Dagger by resolving its three dependencies and handing them to
 * ApiModule.provideApiService. A component wires it through create() with the module and
 * providers. Each get() calls every provider once, in the order token interceptor, token
 * authenticator, error interceptor. It passes the results to the static provideApiService, which
 * rejects a null service.
 */
package com.allatra.digipay.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brineren.api.auth.TokenAuthenticator;
import net.brineren.api.auth.TokenInterceptor;
import net.brineren.api.interceptors.ErrorInterceptor;
import net.brineren.api.rest.ApiService;

public final class ApiModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final ApiModule module;

  private final Provider<TokenInterceptor> tokenInterceptorProvider;

  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public ApiModule_ProvideApiServiceFactory(ApiModule module,
      Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.module = module;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public ApiService get() {
    // Nothing is cached here: a second get() asks the providers again and builds another
    // ApiService, so sharing depends only on how those providers are scoped.
    return provideApiService(module, tokenInterceptorProvider.get(), tokenAuthenticatorProvider.get(), errorInterceptorProvider.get());
  }

  public static ApiModule_ProvideApiServiceFactory create(ApiModule module,
      Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new ApiModule_ProvideApiServiceFactory(module, tokenInterceptorProvider, tokenAuthenticatorProvider, errorInterceptorProvider);
  }

  public static ApiService provideApiService(ApiModule instance,
      TokenInterceptor tokenInterceptor, TokenAuthenticator tokenAuthenticator,
      ErrorInterceptor errorInterceptor) {
    // checkNotNull throws a NullPointerException carrying this message if the module method
    // returns null, so a null service fails at injection time instead of at its first use.
    return Preconditions.checkNotNull(instance.provideApiService(tokenInterceptor, tokenAuthenticator, errorInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
