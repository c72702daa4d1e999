/*
 * Supplies PushNotificationDatabase instances for injection. get asks the Context provider on
 * every call and builds a new object each time, so nothing is cached here; newInstance builds one
 * directly from a given Context.
 */
package com.allatra.digipay.persistence.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationDatabase_Factory implements Factory<PushNotificationDatabase> {
  private final Provider<Context> contextProvider;

  public PushNotificationDatabase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PushNotificationDatabase get() {
    return newInstance(contextProvider.get());
  }

  public static PushNotificationDatabase_Factory create(Provider<Context> contextProvider) {
    return new PushNotificationDatabase_Factory(contextProvider);
  }

  public static PushNotificationDatabase newInstance(Context context) {
    return new PushNotificationDatabase(context);
  }
}
