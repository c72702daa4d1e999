/*
 * Supplies TransactionPayloadFieldDatabase instances for injection. get takes a Context from the
 * provider on every call and constructs a new instance, so nothing is cached here; newInstance
 * builds one from a Context the caller already has.
 */
package com.allatra.digipay.persistence.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionPayloadFieldDatabase_Factory
    implements Factory<TransactionPayloadFieldDatabase> {
  private final Provider<Context> contextProvider;

  public TransactionPayloadFieldDatabase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TransactionPayloadFieldDatabase get() {
    return newInstance(contextProvider.get());
  }

  public static TransactionPayloadFieldDatabase_Factory create(Provider<Context> contextProvider) {
    return new TransactionPayloadFieldDatabase_Factory(contextProvider);
  }

  public static TransactionPayloadFieldDatabase newInstance(Context context) {
    return new TransactionPayloadFieldDatabase(context);
  }
}
