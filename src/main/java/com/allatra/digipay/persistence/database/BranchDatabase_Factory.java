/*
 * Supplies BranchDatabase instances to Dagger: get() takes a Context from the stored Provider on
 * every call and passes it to newInstance, so each call builds a new BranchDatabase, which opens
 * its database in the constructor.
 */
package com.allatra.digipay.persistence.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BranchDatabase_Factory implements Factory<BranchDatabase> {
  private final Provider<Context> contextProvider;

  public BranchDatabase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BranchDatabase get() {
    return newInstance(contextProvider.get());
  }

  public static BranchDatabase_Factory create(Provider<Context> contextProvider) {
    return new BranchDatabase_Factory(contextProvider);
  }

  public static BranchDatabase newInstance(Context context) {
    return new BranchDatabase(context);
  }
}
