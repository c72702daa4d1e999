/*
 * Dagger factory for PrycePaymentFormPresenter: it takes one Provider for each constructor
 * argument and builds a presenter from them.
 */
package com.allatra.digipay.ui.common;

import com.allatra.digipay.dagger.component.DigipayComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.response.ProductV3;
import net.brineren.api.rest.ApiService;

public final class PrycePaymentFormPresenter_Factory<V extends PrycePaymentFormView> implements Factory<PrycePaymentFormPresenter<V>> {
  private final Provider<ProductV3> productV3Provider;

  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;

  private final Provider<DigipayComponent> digipayComponentProvider;

  private final Provider<ApiService> apiServiceProvider;

  public PrycePaymentFormPresenter_Factory(Provider<ProductV3> productV3Provider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider,
      Provider<DigipayComponent> digipayComponentProvider,
      Provider<ApiService> apiServiceProvider) {
    this.productV3Provider = productV3Provider;
    this.digipayAccountManagerProvider = digipayAccountManagerProvider;
    this.digipayComponentProvider = digipayComponentProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PrycePaymentFormPresenter<V> get() {
    // Each call takes a fresh value from all four providers, in constructor order, so each
    // presenter gets whatever the providers return at that moment.
    return newInstance(productV3Provider.get(), digipayAccountManagerProvider.get(), digipayComponentProvider.get(), apiServiceProvider.get());
  }

  /**
   * Wraps the four providers; the view type V is only a compile-time parameter and the providers
   * do not depend on it.
   */
  public static <V extends PrycePaymentFormView> PrycePaymentFormPresenter_Factory<V> create(
      Provider<ProductV3> productV3Provider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider,
      Provider<DigipayComponent> digipayComponentProvider,
      Provider<ApiService> apiServiceProvider) {
    return new PrycePaymentFormPresenter_Factory<V>(productV3Provider, digipayAccountManagerProvider, digipayComponentProvider, apiServiceProvider);
  }

  /**
   * Builds a presenter directly from values the caller already holds, without providers.
   */
  public static <V extends PrycePaymentFormView> PrycePaymentFormPresenter<V> newInstance(
      ProductV3 productV3, DigipayAccountManager digipayAccountManager,
      DigipayComponent digipayComponent, ApiService apiService) {
    return new PrycePaymentFormPresenter<V>(productV3, digipayAccountManager, digipayComponent, apiService);
  }
}
