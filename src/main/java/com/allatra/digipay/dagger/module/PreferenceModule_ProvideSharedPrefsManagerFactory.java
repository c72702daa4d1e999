/*
 * Hands Dagger a SharedPrefsManager built by PreferenceModule from a Context. get() pulls a
 * Context from the stored provider and passes it, with the module, to the static helper. That
 * helper calls the module method and throws NullPointerException with its fixed message if the
 * method returns null.
 */
package com.allatra.digipay.dagger.module;

import android.content.Context;

import com.allatra.digipay.common.utility.SharedPrefsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvideSharedPrefsManagerFactory implements Factory<SharedPrefsManager> {
  private final PreferenceModule module;

  private final Provider<Context> contextProvider;

  public PreferenceModule_ProvideSharedPrefsManagerFactory(PreferenceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefsManager get() {
    // Nothing is cached here: each get() asks the provider and the module again.
    return provideSharedPrefsManager(module, contextProvider.get());
  }

  public static PreferenceModule_ProvideSharedPrefsManagerFactory create(PreferenceModule module, Provider<Context> contextProvider) {
    return new PreferenceModule_ProvideSharedPrefsManagerFactory(module, contextProvider);
  }

  public static SharedPrefsManager provideSharedPrefsManager(PreferenceModule module, Context context) {
    return Preconditions.checkNotNull(
        module.provideSharedPrefsManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
