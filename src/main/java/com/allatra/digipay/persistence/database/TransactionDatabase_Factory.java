/*
 * Supplies TransactionDatabase instances for injection. get fetches a Context from the provider on
 * each call and constructs a new instance, so nothing is cached here; newInstance does the same
 * for a Context the caller already holds.
 */
package com.allatra.digipay.persistence.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionDatabase_Factory implements Factory<TransactionDatabase> {
  private final Provider<Context> contextProvider;

  public TransactionDatabase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TransactionDatabase get() {
    return newInstance(contextProvider.get());
  }

  public static TransactionDatabase_Factory create(Provider<Context> contextProvider) {
    return new TransactionDatabase_Factory(contextProvider);
  }

  public static TransactionDatabase newInstance(Context context) {
    return new TransactionDatabase(context);
  }
}
