/*
 * Builds `NotificationPresenter` instances for Dagger. `create` wraps the providers for the
 * ApiService and the component. `get` fetches a value from each provider and passes them to
 * `newInstance`, which calls the presenter's constructor. Each call to `get` therefore builds a
 * new presenter.
 */
package com.allatra.digipay.ui.notification;

import com.allatra.digipay.dagger.component.DigipayComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.rest.ApiService;

public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DigipayComponent> digipayComponentProvider;

  public NotificationPresenter_Factory(Provider<ApiService> apiServiceProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.digipayComponentProvider = digipayComponentProvider;
  }

  @Override
  public NotificationPresenter get() {
    // Both providers are queried on every call, in the same order as the constructor's parameters.
    return newInstance(apiServiceProvider.get(), digipayComponentProvider.get());
  }

  public static NotificationPresenter_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<DigipayComponent> digipayComponentProvider) {
    return new NotificationPresenter_Factory(apiServiceProvider, digipayComponentProvider);
  }

  public static NotificationPresenter newInstance(ApiService apiService,
      DigipayComponent digipayComponent) {
    return new NotificationPresenter(apiService, digipayComponent);
  }
}
