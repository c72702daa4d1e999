/*
 * Supplies PrycePaymentFormPresenter instances by handing an ApiService, a DigipayAccountManager
 * and a DigipayComponent, in that order, to TransactionModule.providePrycePaymentFormPresenter.
 * The four references are set once at construction or through create(), and get() fetches the
 * three dependencies fresh. They pass through the static helper, which rejects null. The same
 * three types feed the PaymentFormPresenter factory in a different order, so each factory's
 * argument order must match its own module method.
 */
package com.allatra.digipay.dagger.module;

import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.ui.common.PrycePaymentFormPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

public final class TransactionModule_ProvidePrycePaymentFormPresenterFactory implements Factory<PrycePaymentFormPresenter> {
  private final TransactionModule module;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;
  private final Provider<DigipayComponent> digipayComponentProvider;

  public TransactionModule_ProvidePrycePaymentFormPresenterFactory(
      TransactionModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.digipayAccountManagerProvider = digipayAccountManagerProvider;
    this.digipayComponentProvider = digipayComponentProvider;
  }

  @Override
  public PrycePaymentFormPresenter get() {
    // The providers are queried on every call, first the API service, then the account manager,
    // then the component, and nothing is cached.
    return providePrycePaymentFormPresenter(module, apiServiceProvider.get(), digipayAccountManagerProvider.get(), digipayComponentProvider.get());
  }

  public static TransactionModule_ProvidePrycePaymentFormPresenterFactory create(
      TransactionModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    return new TransactionModule_ProvidePrycePaymentFormPresenterFactory(module, apiServiceProvider, digipayAccountManagerProvider, digipayComponentProvider);
  }

  public static PrycePaymentFormPresenter providePrycePaymentFormPresenter(
      TransactionModule instance,
      ApiService apiService,
      DigipayAccountManager digipayAccountManager,
      DigipayComponent digipayComponent) {
    // A null from the module method throws a NullPointerException with this message rather than
    // being injected.
    return Preconditions.checkNotNull(instance.providePrycePaymentFormPresenter(apiService, digipayAccountManager, digipayComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
