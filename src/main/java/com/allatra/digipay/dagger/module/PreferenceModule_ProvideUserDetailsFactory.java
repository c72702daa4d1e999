/*
 * Hands Dagger the user-details map that PreferenceModule builds from a SharedPrefsManager. get()
 * pulls a manager from the stored provider, and the static helper then calls
 * module.provideUserDetails. A null result is turned into a NullPointerException with the fixed
 * message, so callers get either a non-null map or an exception.
 */
package com.allatra.digipay.dagger.module;

import com.allatra.digipay.common.utility.SharedPrefsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class PreferenceModule_ProvideUserDetailsFactory implements Factory<HashMap<String, String>> {
  private final PreferenceModule module;

  private final Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  public PreferenceModule_ProvideUserDetailsFactory(PreferenceModule module, Provider<SharedPrefsManager> sharedPrefsManagerProvider) {
    this.module = module;
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
  }

  @Override
  public HashMap<String, String> get() {
    // No caching: every get() fetches a manager from the provider and builds the map again through
    // the module.
    return provideUserDetails(module, sharedPrefsManagerProvider.get());
  }

  public static PreferenceModule_ProvideUserDetailsFactory create(PreferenceModule module, Provider<SharedPrefsManager> sharedPrefsManagerProvider) {
    return new PreferenceModule_ProvideUserDetailsFactory(module, sharedPrefsManagerProvider);
  }

  public static HashMap<String, String> provideUserDetails(PreferenceModule module, SharedPrefsManager manager) {
    return Preconditions.checkNotNull(
        module.provideUserDetails(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
