/*
 * Supplies StoreItemDatabase instances for injection. get asks the Context provider on every call
 * and constructs a new StoreItemDatabase, so nothing is cached here; newInstance builds one from a
 * Context the caller supplies.
 */
package com.allatra.digipay.persistence.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreItemDatabase_Factory implements Factory<StoreItemDatabase> {
  private final Provider<Context> contextProvider;

  public StoreItemDatabase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StoreItemDatabase get() {
    return newInstance(contextProvider.get());
  }

  public static StoreItemDatabase_Factory create(Provider<Context> contextProvider) {
    return new StoreItemDatabase_Factory(contextProvider);
  }

  public static StoreItemDatabase newInstance(Context context) {
    return new StoreItemDatabase(context);
  }
}
