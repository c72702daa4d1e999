/*
 * Exposes ApiModule.provideAuthService as a Dagger Factory with no dependencies; get() delegates
 * to the static provideAuthService, which throws a NullPointerException if the module returns
 * null.
 */
package com.allatra.digipay.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brineren.api.rest.AuthService;

public final class ApiModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final ApiModule module;

  public ApiModule_ProvideAuthServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public AuthService get() {
    // Not cached, so each call builds a new AuthService.
    return provideAuthService(module);
  }

  public static ApiModule_ProvideAuthServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideAuthServiceFactory(module);
  }

  public static AuthService provideAuthService(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideAuthService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
