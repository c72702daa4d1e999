/*
 * Supplies PaymentSubFormPresenter instances, and its only dependency is an ApiService. get()
 * pulls the service from its provider on every call and passes it, with the stored
 * TransactionModule, to the static providePaymentSubFormPresenter.
 */
package com.allatra.digipay.dagger.module;

import com.allatra.digipay.ui.common.PaymentSubFormPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brineren.api.rest.ApiService;

public final class TransactionModule_ProvidePaymentSubFormPresenterFactory implements Factory<PaymentSubFormPresenter> {
  private final TransactionModule module;
  private final Provider<ApiService> apiServiceProvider;

  public TransactionModule_ProvidePaymentSubFormPresenterFactory(
      TransactionModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PaymentSubFormPresenter get() {
    return providePaymentSubFormPresenter(module, apiServiceProvider.get());
  }

  public static TransactionModule_ProvidePaymentSubFormPresenterFactory create(
      TransactionModule module,
      Provider<ApiService> apiServiceProvider) {
    return new TransactionModule_ProvidePaymentSubFormPresenterFactory(module, apiServiceProvider);
  }

  public static PaymentSubFormPresenter providePaymentSubFormPresenter(
      TransactionModule instance,
      ApiService apiService) {
    // The module's result is checked for null. A null return throws a NullPointerException with
    // this message, so get() yields either a presenter or an exception.
    return Preconditions.checkNotNull(instance.providePaymentSubFormPresenter(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
