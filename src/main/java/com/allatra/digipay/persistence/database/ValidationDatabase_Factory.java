/*
 * Dagger factory that builds a new ValidationDatabase on every get call, fetching the Context from
 * the provider at that moment, so nothing is cached between calls. create wraps a provider, and
 * newInstance skips the provider and calls the constructor with a Context.
 */
package com.allatra.digipay.persistence.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidationDatabase_Factory implements Factory<ValidationDatabase> {
  private final Provider<Context> contextProvider;

  public ValidationDatabase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ValidationDatabase get() {  
    return newInstance(contextProvider.get());
  }

  public static ValidationDatabase_Factory create(Provider<Context> contextProvider) {    
    return new ValidationDatabase_Factory(contextProvider);
  }

  /** Proxies {@link ValidationDatabase#ValidationDatabase(Context)}. */
  public static ValidationDatabase newInstance(Context context) {  
    return new ValidationDatabase(context);
  }
}
