/*
 * Exposes AuthModule.provideSharedPreferences as a Dagger Factory needing only the module; get()
 * delegates to the static provideSharedPreferences, which throws a NullPointerException if the
 * module returns null.
 */
package com.allatra.digipay.dagger.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AuthModule module;

  public AuthModule_ProvideSharedPreferencesFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // Reads the default preferences of the module's Context on each call; nothing is cached here.
    return provideSharedPreferences(module);
  }

  public static AuthModule_ProvideSharedPreferencesFactory create(AuthModule module) {
    return new AuthModule_ProvideSharedPreferencesFactory(module);
  }

  public static SharedPreferences provideSharedPreferences(AuthModule instance) {
    return Preconditions.checkNotNull(instance.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
