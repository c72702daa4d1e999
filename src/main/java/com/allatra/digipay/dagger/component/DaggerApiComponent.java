/*
 * Implements ApiComponent by calling ApiModule's static provider methods, and takes the account
 * manager from the AccountComponent given to its Builder. Each service getter builds a token
 * interceptor, a token authenticator and an error interceptor, then passes them to that service's
 * provider. The authenticator also takes an auth service from the module. The builder requires the
 * AccountComponent but creates a default ApiModule if none was set.
 */
package com.allatra.digipay.dagger.component;

import com.allatra.digipay.dagger.module.ApiModule;
import com.allatra.digipay.dagger.module.ApiModule_ProvideApiServiceFactory;
import com.allatra.digipay.dagger.module.ApiModule_ProvideAuthServiceFactory;
import com.allatra.digipay.dagger.module.ApiModule_ProvideByaheKoApiServiceFactory;
import com.allatra.digipay.dagger.module.ApiModule_ProvideErrorInterceptorFactory;
import com.allatra.digipay.dagger.module.ApiModule_ProvideGsonFactory;
import com.allatra.digipay.dagger.module.ApiModule_ProvideTokenAuthenticatorFactory;
import com.allatra.digipay.dagger.module.ApiModule_ProvideTokenIntercepterFactory;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import net.brineren.api.auth.TokenAuthenticator;
import net.brineren.api.auth.TokenInterceptor;
import net.brineren.api.rest.ApiService;
import net.brineren.api.rest.ByahekoApiService;

public final class DaggerApiComponent implements ApiComponent {
  private final AccountComponent accountComponent;

  private final ApiModule apiModule;

  private DaggerApiComponent(ApiModule apiModuleParam, AccountComponent accountComponentParam) {
    this.accountComponent = accountComponentParam;
    this.apiModule = apiModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  private TokenAuthenticator getTokenAuthenticator() {

    // The account manager is fetched from the dependency on every call; a null result raises
    // NullPointerException with this message before it can reach the provider.
    return ApiModule_ProvideTokenAuthenticatorFactory.provideTokenAuthenticator(apiModule, ApiModule_ProvideAuthServiceFactory.provideAuthService(apiModule), Preconditions.checkNotNull(accountComponent.getPanaloAccountManager(), "Cannot return null from a non-@Nullable component method"));

  }

  private TokenInterceptor getTokenInterceptor() {

    return ApiModule_ProvideTokenIntercepterFactory.provideTokenIntercepter(apiModule, Preconditions.checkNotNull(accountComponent.getPanaloAccountManager(), "Cannot return null from a non-@Nullable component method"));

  }

  @Override
  public ApiService getApiService() {

    // Nothing is kept between calls, so each getApiService or getByaheKoApiService call runs every
    // provider again, including two account-manager lookups: one for the interceptor and one for
    // the authenticator.
    return ApiModule_ProvideApiServiceFactory.provideApiService(apiModule, getTokenInterceptor(), getTokenAuthenticator(), ApiModule_ProvideErrorInterceptorFactory.provideErrorInterceptor(apiModule));

  }

  @Override
  public ByahekoApiService getByaheKoApiService() {

    return ApiModule_ProvideByaheKoApiServiceFactory.provideByaheKoApiService(apiModule, getTokenInterceptor(), getTokenAuthenticator(), ApiModule_ProvideErrorInterceptorFactory.provideErrorInterceptor(apiModule));

  }

  @Override
  public Gson getGson() {

    return ApiModule_ProvideGsonFactory.provideGson(apiModule);

  }

  public static final class Builder {
    private ApiModule apiModule;

    private AccountComponent accountComponent;

    private Builder() {
    }

    public Builder apiModule(ApiModule apiModule) {

      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;

    }

    public Builder accountComponent(AccountComponent accountComponent) {

      this.accountComponent = Preconditions.checkNotNull(accountComponent);
      return this;

    }

    public ApiComponent build() {

      // ApiModule is optional: when apiModule() was not called, a module from its no-argument
      // constructor is used instead.
      if (apiModule == null) {
        this.apiModule = new ApiModule();

      }
      // The AccountComponent has no fallback; build() throws IllegalStateException if
      // accountComponent() was skipped.
      Preconditions.checkBuilderRequirement(accountComponent, AccountComponent.class);
      return new DaggerApiComponent(apiModule, accountComponent);

    }

  }
}
