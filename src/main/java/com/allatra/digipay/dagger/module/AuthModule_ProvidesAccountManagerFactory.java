/*
 * Exposes AuthModule.providesAccountManager as a dependency-free Dagger Factory; get() goes
 * through the static providesAccountManager, which calls the module and turns a null into a
 * NullPointerException.
 */
package com.allatra.digipay.dagger.module;

import android.accounts.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvidesAccountManagerFactory implements Factory<AccountManager> {
  private final AuthModule module;

  public AuthModule_ProvidesAccountManagerFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    // Each call asks AccountManager.get with the module's Context; this factory holds no instance.
    return providesAccountManager(module);
  }

  public static AuthModule_ProvidesAccountManagerFactory create(AuthModule module) {
    return new AuthModule_ProvidesAccountManagerFactory(module);
  }

  public static AccountManager providesAccountManager(AuthModule instance) {
    return Preconditions.checkNotNull(instance.providesAccountManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
