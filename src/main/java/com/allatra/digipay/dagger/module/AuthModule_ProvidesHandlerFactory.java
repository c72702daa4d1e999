/*
 * Exposes AuthModule.providesHandler as a Dagger Factory; get() calls the static providesHandler,
 * which invokes the module and throws a NullPointerException on null.
 */
package com.allatra.digipay.dagger.module;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvidesHandlerFactory implements Factory<Handler> {
  private final AuthModule module;

  public AuthModule_ProvidesHandlerFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    // Each call yields a new Handler on the main looper.
    return providesHandler(module);
  }

  public static AuthModule_ProvidesHandlerFactory create(AuthModule module) {
    return new AuthModule_ProvidesHandlerFactory(module);
  }

  public static Handler providesHandler(AuthModule instance) {
    return Preconditions.checkNotNull(instance.providesHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
