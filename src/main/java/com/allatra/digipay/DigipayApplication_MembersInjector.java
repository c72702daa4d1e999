/*
 * Fills the @Inject workerConfiguration field of a DigipayApplication. injectMembers takes one
 * Configuration from the provider and passes it to the static injectWorkerConfiguration, which
 * writes the field directly.
 */
package com.allatra.digipay;

import androidx.work.Configuration;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DigipayApplication_MembersInjector implements MembersInjector<DigipayApplication> {
  private final Provider<Configuration> workerConfigurationProvider;

  public DigipayApplication_MembersInjector(Provider<Configuration> workerConfigurationProvider) {
    this.workerConfigurationProvider = workerConfigurationProvider;
  }

  public static MembersInjector<DigipayApplication> create(
      Provider<Configuration> workerConfigurationProvider) {
    return new DigipayApplication_MembersInjector(workerConfigurationProvider);
  }

  @Override
  public void injectMembers(DigipayApplication instance) {
    // Calls get() on each injection, so whether the same Configuration comes back each time
    // depends on how the provider is scoped.
    injectWorkerConfiguration(instance, workerConfigurationProvider.get());
  }

  @InjectedFieldSignature("com.allatra.digipay.DigipayApplication.workerConfiguration")
  public static void injectWorkerConfiguration(DigipayApplication instance,
      Configuration workerConfiguration) {
    instance.workerConfiguration = workerConfiguration;
  }
}
