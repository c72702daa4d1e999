/*
 * Supplies BankDatabase instances to Dagger: get() takes a Context from the stored Provider each
 * time and passes it to newInstance, so each call constructs a new BankDatabase, which opens its
 * database.
 */
package com.allatra.digipay.persistence.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BankDatabase_Factory implements Factory<BankDatabase> {
  private final Provider<Context> contextProvider;

  public BankDatabase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BankDatabase get() {
    return newInstance(contextProvider.get());
  }

  public static BankDatabase_Factory create(Provider<Context> contextProvider) {
    return new BankDatabase_Factory(contextProvider);
  }

  public static BankDatabase newInstance(Context context) {
    return new BankDatabase(context);
  }
}
