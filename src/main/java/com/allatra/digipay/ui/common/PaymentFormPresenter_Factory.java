/*
 * Builds PaymentFormPresenter instances for dependency injection. get() takes a value from each of
 * the four providers and passes them to newInstance, which calls the presenter constructor
 * directly. create() only wraps the providers in a new factory. The presenter constructor reads
 * the product's category from the category database, so each get() performs that lookup right
 * away.
 */
package com.allatra.digipay.ui.common;

import com.allatra.digipay.dagger.component.DigipayComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.response.ProductV3;
import net.brineren.api.rest.ApiService;

public final class PaymentFormPresenter_Factory<V extends PaymentFormView>
    implements Factory<PaymentFormPresenter<V>> {
  private final Provider<ProductV3> productV3Provider;

  private final Provider<DigipayAccountManager> digipayAccountManagerProvider;

  private final Provider<DigipayComponent> digipayComponentProvider;

  private final Provider<ApiService> apiServiceProvider;

  public PaymentFormPresenter_Factory(
      Provider<ProductV3> productV3Provider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider,
      Provider<DigipayComponent> digipayComponentProvider,
      Provider<ApiService> apiServiceProvider) {
    this.productV3Provider = productV3Provider;
    this.digipayAccountManagerProvider = digipayAccountManagerProvider;
    this.digipayComponentProvider = digipayComponentProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PaymentFormPresenter<V> get() {
    // Providers are queried on every call, so each get() yields a new presenter, and it shares
    // dependencies with other presenters only when a provider hands back the same object.
    return newInstance(
        productV3Provider.get(),
        digipayAccountManagerProvider.get(),
        digipayComponentProvider.get(),
        apiServiceProvider.get());
  }

  public static <V extends PaymentFormView> PaymentFormPresenter_Factory<V> create(
      Provider<ProductV3> productV3Provider,
      Provider<DigipayAccountManager> digipayAccountManagerProvider,
      Provider<DigipayComponent> digipayComponentProvider,
      Provider<ApiService> apiServiceProvider) {
    return new PaymentFormPresenter_Factory<V>(
        productV3Provider, digipayAccountManagerProvider, digipayComponentProvider, apiServiceProvider);
  }

  /**
   * Arguments must follow the constructor's order: product, account manager, component, then API
   * service.
   */
  public static <V extends PaymentFormView> PaymentFormPresenter<V> newInstance(
      ProductV3 product,
      DigipayAccountManager accountManager,
      DigipayComponent digipayComponent,
      ApiService apiService) {
    return new PaymentFormPresenter<V>(
        product, accountManager, digipayComponent, apiService);
  }
}
