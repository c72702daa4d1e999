/*
 * Supplies the account-type String from AuthModule as a Dagger Factory; get() delegates to the
 * static providesAccountType, which rejects a null string with a NullPointerException.
 */
package com.allatra.digipay.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvidesAccountTypeFactory implements Factory<String> {
  private final AuthModule module;

  public AuthModule_ProvidesAccountTypeFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Looked up from resources again on each call.
    return providesAccountType(module);
  }

  public static AuthModule_ProvidesAccountTypeFactory create(AuthModule module) {
    return new AuthModule_ProvidesAccountTypeFactory(module);
  }

  public static String providesAccountType(AuthModule instance) {
    return Preconditions.checkNotNull(instance.providesAccountType(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
