/*
 * Supplies DigipayAccountManager to Dagger from three inputs: the system AccountManager, the
 * account-type String and SharedPreferences. create() stores the module and their providers. get()
 * resolves them in that order and passes them to the static providesPanaloAccountManager, which
 * calls the module and rejects a null result.
 */
package com.allatra.digipay.dagger.module;

import android.accounts.AccountManager;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;

public final class AuthModule_ProvidesPanaloAccountManagerFactory implements Factory<DigipayAccountManager> {
  private final AuthModule module;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * The component must pass the provider of the accountType-named String here; the field type
   * alone does not tell named Strings apart.
   */
  private final Provider<String> accountTypeProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AuthModule_ProvidesPanaloAccountManagerFactory(AuthModule module,
      Provider<AccountManager> accountManagerProvider, Provider<String> accountTypeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.accountTypeProvider = accountTypeProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DigipayAccountManager get() {
    // No instance is kept, so every get() builds a new DigipayAccountManager; code needing one
    // shared manager must rely on scoping outside this factory.
    return providesPanaloAccountManager(module, accountManagerProvider.get(), accountTypeProvider.get(), sharedPreferencesProvider.get());
  }

  public static AuthModule_ProvidesPanaloAccountManagerFactory create(AuthModule module,
      Provider<AccountManager> accountManagerProvider, Provider<String> accountTypeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AuthModule_ProvidesPanaloAccountManagerFactory(module, accountManagerProvider, accountTypeProvider, sharedPreferencesProvider);
  }

  public static DigipayAccountManager providesPanaloAccountManager(AuthModule instance,
      AccountManager accountManager, String accountType, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(instance.providesPanaloAccountManager(accountManager, accountType, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
