/*
 * Supplies SplashScreenPresenter for Dagger. The factory itself is one lazily created shared
 * instance, while each get returns a new presenter.
 */
package com.allatra.digipay.ui.login.presenter;

import dagger.internal.Factory;

public final class SplashScreenPresenter_Factory implements Factory<SplashScreenPresenter> {
  @Override
  public SplashScreenPresenter get() {
    return newInstance();
  }

  public static SplashScreenPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SplashScreenPresenter newInstance() {
    return new SplashScreenPresenter();
  }

  /**
   * Holder idiom: INSTANCE is created the first time create touches this class.
   */
  private static final class InstanceHolder {
    private static final SplashScreenPresenter_Factory INSTANCE = new SplashScreenPresenter_Factory();
  }
}
