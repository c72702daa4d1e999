/*
 * Implements AccountComponent by passing a caller-supplied AuthModule to that module's static
 * provider methods. The Builder must receive the module before build(). getPanaloAccountManager
 * first gets an account manager, an account type and shared preferences from the module, then
 * passes all three to the module's account-manager provider.
 */
package com.allatra.digipay.dagger.component;

import com.allatra.digipay.dagger.module.AuthModule;
import com.allatra.digipay.dagger.module.AuthModule_ProvideSharedPreferencesFactory;
import com.allatra.digipay.dagger.module.AuthModule_ProvidesAccountManagerFactory;
import com.allatra.digipay.dagger.module.AuthModule_ProvidesAccountTypeFactory;
import com.allatra.digipay.dagger.module.AuthModule_ProvidesPanaloAccountManagerFactory;

import dagger.internal.Preconditions;

import net.brineren.api.auth.DigipayAccountManager;

public final class DaggerAccountComponent implements AccountComponent {
  private final AuthModule authModule;

  private DaggerAccountComponent(AuthModule authModuleParam) {

    this.authModule = authModuleParam;

  }

  public static Builder builder() {

    return new Builder();

  }

  @Override
  public DigipayAccountManager getPanaloAccountManager() {

    // No field caches the result, so each call runs all four providers again; whether callers
    // share one instance depends on what AuthModule returns.
    return AuthModule_ProvidesPanaloAccountManagerFactory.providesPanaloAccountManager(authModule, AuthModule_ProvidesAccountManagerFactory.providesAccountManager(authModule), AuthModule_ProvidesAccountTypeFactory.providesAccountType(authModule), AuthModule_ProvideSharedPreferencesFactory.provideSharedPreferences(authModule));

  }

  public static final class Builder {
    private AuthModule authModule;

    private Builder() {
    }

    public Builder authModule(AuthModule authModule) {

      this.authModule = Preconditions.checkNotNull(authModule);
      return this;

    }

    public AccountComponent build() {

      // Throws IllegalStateException when authModule() was not called; unlike DaggerApiComponent's
      // builder, this one creates no default module.
      Preconditions.checkBuilderRequirement(authModule, AuthModule.class);
      return new DaggerAccountComponent(authModule);

    }

  }
}
