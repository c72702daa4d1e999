/*
 * Exposes DigipayApplicationModule.providesContext as a Dagger Factory; get() calls the static
 * providesContext, which returns the module's Application as Context or throws a
 * NullPointerException if it is null.
 */
package com.allatra.digipay.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DigipayApplicationModule_ProvidesContextFactory implements Factory<Context> {
  private final DigipayApplicationModule module;

  public DigipayApplicationModule_ProvidesContextFactory(DigipayApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Same object as the Application binding, since the module returns one field for both.
    return providesContext(module);
  }

  public static DigipayApplicationModule_ProvidesContextFactory create(
      DigipayApplicationModule module) {
    return new DigipayApplicationModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(DigipayApplicationModule instance) {
    return Preconditions.checkNotNull(instance.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
