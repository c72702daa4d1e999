/*
 * Builds the REST services and their auth helpers for Dagger injection from the same BASE_URL.
 * AuthService is created with null interceptors and authenticator. TokenAuthenticator is built on
 * that AuthService and DigipayAccountManager. ApiService and ByahekoApiService then get the token
 * interceptor, error interceptor and token authenticator attached. None of these methods carries a
 * scope annotation, so Dagger calls them again for each injection.
 */
package com.allatra.digipay.dagger.module;

import com.allatra.digipay.BuildConfig;
import com.google.gson.Gson;

import dagger.Provides;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.auth.TokenAuthenticator;
import net.brineren.api.auth.TokenInterceptor;
import net.brineren.api.helper.GsonUtils;
import net.brineren.api.interceptors.ErrorInterceptor;
import net.brineren.api.rest.ApiService;
import net.brineren.api.rest.AuthService;
import net.brineren.api.rest.ByahekoApiService;
import net.brineren.api.rest.RestProvider;

@dagger.Module
public class ApiModule {

    @Provides
    AuthService provideAuthService() {
        // All three hook arguments are null here, unlike the two services below;
        // TokenAuthenticator is itself built on this AuthService.
        return RestProvider.createService(AuthService.class, BuildConfig.BASE_URL, null, null, null, false);
    }

    @Provides
    ErrorInterceptor provideErrorInterceptor() {
        return new ErrorInterceptor();
    }

    @Provides
    TokenAuthenticator provideTokenAuthenticator(AuthService authService, DigipayAccountManager accountManager) {
        // The constructor takes the account manager first, the reverse of this method's parameter
        // order.
        return new TokenAuthenticator(accountManager, authService);
    }

    @Provides
    public ApiService provideApiService(TokenInterceptor tokenInterceptor, TokenAuthenticator tokenAuthenticator,
                                        ErrorInterceptor errorInterceptor) {
        return RestProvider.createService(ApiService.class, BuildConfig.BASE_URL, tokenInterceptor, errorInterceptor, tokenAuthenticator, false);
    }

    @Provides
    public ByahekoApiService provideByaheKoApiService(TokenInterceptor tokenInterceptor, TokenAuthenticator tokenAuthenticator,
                                                      ErrorInterceptor errorInterceptor) {
        // Same arguments as ApiService; only the service interface differs, so both share base URL
        // and token handling.
        return RestProvider.createService(ByahekoApiService.class, BuildConfig.BASE_URL, tokenInterceptor, errorInterceptor, tokenAuthenticator, false);
    }

    @Provides
    public Gson provideGson() {
        // Delegates to GsonUtils.INSTANCE, so the Gson configuration lives there rather than in
        // this module.
        return GsonUtils.INSTANCE.getGsonInstance();
    }

    @Provides
    public TokenInterceptor provideTokenIntercepter(DigipayAccountManager accountManager) {
        return new TokenInterceptor(accountManager);
    }
}
