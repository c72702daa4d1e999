/*
 * Supplies ProductCategoryDatabase to Dagger: each get() call takes a Context from the provider
 * and builds a new store, keeping none, while every store shares the one connection that
 * DatabaseHelper opens.
 */
package com.allatra.digipay.persistence.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductCategoryDatabase_Factory implements Factory<ProductCategoryDatabase> {
  private final Provider<Context> contextProvider;

  public ProductCategoryDatabase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProductCategoryDatabase get() {
    return newInstance(contextProvider.get());
  }

  public static ProductCategoryDatabase_Factory create(Provider<Context> contextProvider) {
    return new ProductCategoryDatabase_Factory(contextProvider);
  }

  public static ProductCategoryDatabase newInstance(Context context) {
    return new ProductCategoryDatabase(context);
  }
}
