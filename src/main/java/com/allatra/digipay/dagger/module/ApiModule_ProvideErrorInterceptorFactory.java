/*
 * Wraps ApiModule.provideErrorInterceptor as a dependency-free Dagger Factory: get() goes through
 * the static provideErrorInterceptor, which calls the module and turns a null result into a
 * NullPointerException.
 */
package com.allatra.digipay.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brineren.api.interceptors.ErrorInterceptor;

public final class ApiModule_ProvideErrorInterceptorFactory implements Factory<ErrorInterceptor> {
  private final ApiModule module;

  public ApiModule_ProvideErrorInterceptorFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ErrorInterceptor get() {
    // The module creates a new ErrorInterceptor on every call, so each get() returns a distinct
    // instance.
    return provideErrorInterceptor(module);
  }

  public static ApiModule_ProvideErrorInterceptorFactory create(ApiModule module) {
    return new ApiModule_ProvideErrorInterceptorFactory(module);
  }

  public static ErrorInterceptor provideErrorInterceptor(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideErrorInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
