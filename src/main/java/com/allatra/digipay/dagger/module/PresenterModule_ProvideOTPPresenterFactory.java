/*
 * Connects PresenterModule.provideOTPPresenter to Dagger as a Factory. It stores the module and
 * providers for ApiService and DigipayAccountManager, and get() takes one value from each. The
 * static helper then calls the module and converts a null result into a NullPointerException with
 * the fixed message.
 */
package com.allatra.digipay.dagger.module;

import com.allatra.digipay.ui.otp.OTPPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

public final class PresenterModule_ProvideOTPPresenterFactory implements Factory<OTPPresenter> {
  private final PresenterModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;

  public PresenterModule_ProvideOTPPresenterFactory(PresenterModule module, Provider<ApiService> apiServiceProvider, Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.digipayAccountManagerProvider = digipayAccountManagerProvider;
  }

  @Override
  public OTPPresenter get() {
    // Each call yields a new OTPPresenter because the module constructs one per call; nothing is
    // held between calls.
    return provideOTPPresenter(module, apiServiceProvider.get(), digipayAccountManagerProvider.get());
  }

  public static PresenterModule_ProvideOTPPresenterFactory create(PresenterModule module, Provider<ApiService> apiServiceProvider, Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    return new PresenterModule_ProvideOTPPresenterFactory(module, apiServiceProvider, digipayAccountManagerProvider);
  }

  /**
   * Static, so it can be used with a module and dependencies already in hand, without going
   * through create and get.
   */
  public static OTPPresenter provideOTPPresenter(PresenterModule module, ApiService service, DigipayAccountManager manager) {
    return Preconditions.checkNotNull(
        module.provideOTPPresenter(service, manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
