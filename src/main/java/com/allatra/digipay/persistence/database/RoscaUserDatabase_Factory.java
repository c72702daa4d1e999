/*
 * Supplies RoscaUserDatabase instances for injection. get pulls a Context from the provider on
 * every call and returns a fresh instance, so nothing is cached here; newInstance builds one from
 * a Context the caller already has.
 */
package com.allatra.digipay.persistence.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoscaUserDatabase_Factory implements Factory<RoscaUserDatabase> {
  private final Provider<Context> contextProvider;

  public RoscaUserDatabase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RoscaUserDatabase get() {
    return newInstance(contextProvider.get());
  }

  public static RoscaUserDatabase_Factory create(Provider<Context> contextProvider) {
    return new RoscaUserDatabase_Factory(contextProvider);
  }

  public static RoscaUserDatabase newInstance(Context context) {
    return new RoscaUserDatabase(context);
  }
}
