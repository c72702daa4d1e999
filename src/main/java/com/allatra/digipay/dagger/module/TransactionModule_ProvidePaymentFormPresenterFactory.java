/*
 * Builds PaymentFormPresenter instances for injection by taking an account manager, a
 * DigipayComponent and an ApiService from their providers and passing them, in that order, to
 * TransactionModule.providePaymentFormPresenter. The constructor or create() stores the module and
 * the three providers once. Each get() then fetches the dependencies and routes them through the
 * static providePaymentFormPresenter, which rejects a null result.
 */
package com.allatra.digipay.dagger.module;

import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.ui.common.PaymentFormPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

public final class TransactionModule_ProvidePaymentFormPresenterFactory implements Factory<PaymentFormPresenter> {
  private final TransactionModule module;
  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;
  private final Provider<DigipayComponent> digipayComponentProvider;
  private final Provider<ApiService> apiServiceProvider;

  public TransactionModule_ProvidePaymentFormPresenterFactory(
      TransactionModule module,
      Provider<DigipayAccountManager> digipayAccountManagerProvider,
      Provider<DigipayComponent> digipayComponentProvider,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.digipayAccountManagerProvider = digipayAccountManagerProvider;
    this.digipayComponentProvider = digipayComponentProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PaymentFormPresenter get() {
    // Every call asks each provider again and runs the module method anew, so this factory caches
    // no presenter. The providers are read left to right, with the account manager first.
    return providePaymentFormPresenter(module, digipayAccountManagerProvider.get(), digipayComponentProvider.get(), apiServiceProvider.get());
  }

  public static TransactionModule_ProvidePaymentFormPresenterFactory create(
      TransactionModule module,
      Provider<DigipayAccountManager> digipayAccountManagerProvider,
      Provider<DigipayComponent> digipayComponentProvider,
      Provider<ApiService> apiServiceProvider) {
    return new TransactionModule_ProvidePaymentFormPresenterFactory(module, digipayAccountManagerProvider, digipayComponentProvider, apiServiceProvider);
  }

  public static PaymentFormPresenter providePaymentFormPresenter(
      TransactionModule instance,
      DigipayAccountManager digipayAccountManager,
      DigipayComponent digipayComponent,
      ApiService apiService) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // method returns null, so get() either returns a presenter or throws.
    return Preconditions.checkNotNull(instance.providePaymentFormPresenter(digipayAccountManager, digipayComponent, apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
