/*
 * Dagger factory for EloadFormPresenter. get() pulls a DigipayComponent from the provider and
 * passes it to newInstance, so every call returns a new presenter.
 */
package com.allatra.digipay.ui.eload;

import com.allatra.digipay.dagger.component.DigipayComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EloadFormPresenter_Factory implements Factory<EloadFormPresenter> {
  private final Provider<DigipayComponent> digipayComponentProvider;

  public EloadFormPresenter_Factory(Provider<DigipayComponent> digipayComponentProvider) {
    this.digipayComponentProvider = digipayComponentProvider;
  }

  @Override
  public EloadFormPresenter get() {
    return newInstance(digipayComponentProvider.get());
  }

  /**
   * Static entry point that wraps a provider in a new factory. It does no work until get() is
   * called.
   */
  public static EloadFormPresenter_Factory create(Provider<DigipayComponent> digipayComponentProvider) {
    return new EloadFormPresenter_Factory(digipayComponentProvider);
  }

  public static EloadFormPresenter newInstance(DigipayComponent digipayComponent) {
    return new EloadFormPresenter(digipayComponent);
  }
}
