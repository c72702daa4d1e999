/*
 * Supplies AgentDatabase instances to Dagger: get() takes a Context from the stored Provider on
 * each call and passes it to newInstance, so every call builds a new AgentDatabase, which opens
 * its database in the constructor.
 */
package com.allatra.digipay.persistence.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgentDatabase_Factory implements Factory<AgentDatabase> {
  private final Provider<Context> contextProvider;

  public AgentDatabase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AgentDatabase get() {
    return newInstance(contextProvider.get());
  }

  public static AgentDatabase_Factory create(Provider<Context> contextProvider) {
    return new AgentDatabase_Factory(contextProvider);
  }

  public static AgentDatabase newInstance(Context context) {
    return new AgentDatabase(context);
  }
}
