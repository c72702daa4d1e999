/*
 * Supplies MainController for Dagger by calling MainModule.provideMainController with an
 * ApiService taken from its provider on each get. The static helper wraps the module call in a
 * null check, so a module that returns null fails right away instead of passing null on.
 */
package com.allatra.digipay.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brineren.api.rest.ApiService;

public final class MainModule_ProvideMainControllerFactory implements Factory<MainController> {
  private final MainModule module;

  private final Provider<ApiService> apiServiceProvider;

  public MainModule_ProvideMainControllerFactory(
      MainModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MainController get() {
    return provideMainController(module, apiServiceProvider.get());
  }

  public static MainModule_ProvideMainControllerFactory create(
      MainModule module, Provider<ApiService> apiServiceProvider) {
    return new MainModule_ProvideMainControllerFactory(module, apiServiceProvider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with this message if the module returns
   * null.
   */
  public static MainController provideMainController(MainModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(
        instance.provideMainController(apiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
