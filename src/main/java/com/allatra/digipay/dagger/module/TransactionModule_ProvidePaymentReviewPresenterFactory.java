/*
 * Supplies PaymentReviewPresenter instances by passing an ApiService and a DigipayAccountManager,
 * in that order, to TransactionModule.providePaymentReviewPresenter. get() fetches both from the
 * providers stored at construction. It hands them, with the module, to the static helper, which
 * refuses a null result.
 */
package com.allatra.digipay.dagger.module;

import com.allatra.digipay.ui.common.PaymentReviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

public final class TransactionModule_ProvidePaymentReviewPresenterFactory implements Factory<PaymentReviewPresenter> {
  private final TransactionModule module;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;

  public TransactionModule_ProvidePaymentReviewPresenterFactory(
      TransactionModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.digipayAccountManagerProvider = digipayAccountManagerProvider;
  }

  @Override
  public PaymentReviewPresenter get() {
    // Dependencies are fetched on each call, the API service before the account manager, and
    // nothing is kept between calls.
    return providePaymentReviewPresenter(module, apiServiceProvider.get(), digipayAccountManagerProvider.get());
  }

  /**
   * A static entry that only wraps the constructor and takes the providers in the same order.
   */
  public static TransactionModule_ProvidePaymentReviewPresenterFactory create(
      TransactionModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider) {
    return new TransactionModule_ProvidePaymentReviewPresenterFactory(module, apiServiceProvider, digipayAccountManagerProvider);
  }

  public static PaymentReviewPresenter providePaymentReviewPresenter(
      TransactionModule instance,
      ApiService apiService,
      DigipayAccountManager digipayAccountManager) {
    // A null from the module method ends in a NullPointerException with this message instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(instance.providePaymentReviewPresenter(apiService, digipayAccountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
