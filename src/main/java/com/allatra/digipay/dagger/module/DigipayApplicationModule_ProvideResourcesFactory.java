/*
 * Supplies Resources to Dagger by taking the Application from its provider and passing it to
 * DigipayApplicationModule.provideResources. create() stores the module and the Application
 * provider. get() resolves the Application on each call, and the static provideResources rejects a
 * null result with a NullPointerException.
 */
package com.allatra.digipay.dagger.module;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DigipayApplicationModule_ProvideResourcesFactory implements Factory<Resources> {
  private final DigipayApplicationModule module;

  private final Provider<Application> applicationProvider;

  public DigipayApplicationModule_ProvideResourcesFactory(DigipayApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Resources get() {
    // Resolving the Application here, not in the module, lets the component hand in whichever
    // Application binding it has.
    return provideResources(module, applicationProvider.get());
  }

  public static DigipayApplicationModule_ProvideResourcesFactory create(DigipayApplicationModule module,
      Provider<Application> applicationProvider) {
    return new DigipayApplicationModule_ProvideResourcesFactory(module, applicationProvider);
  }

  public static Resources provideResources(DigipayApplicationModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideResources(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
