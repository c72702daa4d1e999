/*
 * Supplies PayloadFieldDatabase to Dagger: each get() call takes a Context from the provider and
 * builds a new store, keeping none, while every store shares the single connection that
 * DatabaseHelper opens.
 */
package com.allatra.digipay.persistence.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayloadFieldDatabase_Factory implements Factory<PayloadFieldDatabase> {
  private final Provider<Context> contextProvider;

  public PayloadFieldDatabase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PayloadFieldDatabase get() {
    return newInstance(contextProvider.get());
  }

  public static PayloadFieldDatabase_Factory create(Provider<Context> contextProvider) {
    return new PayloadFieldDatabase_Factory(contextProvider);
  }

  public static PayloadFieldDatabase newInstance(Context context) {
    return new PayloadFieldDatabase(context);
  }
}
