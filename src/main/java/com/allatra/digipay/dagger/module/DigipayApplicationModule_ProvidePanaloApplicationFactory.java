/*
 * Exposes DigipayApplicationModule.providePanaloApplication as a Dagger Factory; get() delegates
 * to the static method, which returns the module's stored Application or throws a
 * NullPointerException if it is null.
 */
package com.allatra.digipay.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DigipayApplicationModule_ProvidePanaloApplicationFactory implements Factory<Application> {
  private final DigipayApplicationModule module;

  public DigipayApplicationModule_ProvidePanaloApplicationFactory(DigipayApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // This factory caches nothing; a single instance comes from the Singleton scope the component
    // applies.
    return providePanaloApplication(module);
  }

  public static DigipayApplicationModule_ProvidePanaloApplicationFactory create(
      DigipayApplicationModule module) {
    return new DigipayApplicationModule_ProvidePanaloApplicationFactory(module);
  }

  public static Application providePanaloApplication(DigipayApplicationModule instance) {
    return Preconditions.checkNotNull(instance.providePanaloApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
