/*
 * Supplies ProductDatabase instances for injection. get takes a Context from the provider on every
 * call and constructs a fresh database object, so nothing is cached here; newInstance does the
 * same from a Context the caller already has.
 */
package com.allatra.digipay.persistence.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDatabase_Factory implements Factory<ProductDatabase> {
  private final Provider<Context> contextProvider;

  public ProductDatabase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProductDatabase get() {
    return newInstance(contextProvider.get());
  }

  public static ProductDatabase_Factory create(Provider<Context> contextProvider) {
    return new ProductDatabase_Factory(contextProvider);
  }

  public static ProductDatabase newInstance(Context context) {
    return new ProductDatabase(context);
  }
}
