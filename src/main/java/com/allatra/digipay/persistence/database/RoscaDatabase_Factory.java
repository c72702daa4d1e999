/*
 * Supplies RoscaDatabase instances for injection. get fetches a Context from the provider on each
 * call and constructs a new instance, so nothing is cached here; newInstance does the same from a
 * Context in hand.
 */
package com.allatra.digipay.persistence.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoscaDatabase_Factory implements Factory<RoscaDatabase> {
  private final Provider<Context> contextProvider;

  public RoscaDatabase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RoscaDatabase get() {
    return newInstance(contextProvider.get());
  }

  public static RoscaDatabase_Factory create(Provider<Context> contextProvider) {
    return new RoscaDatabase_Factory(contextProvider);
  }

  public static RoscaDatabase newInstance(Context context) {
    return new RoscaDatabase(context);
  }
}
