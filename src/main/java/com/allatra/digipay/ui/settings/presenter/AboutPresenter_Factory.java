/*
 * Dagger factory for AboutPresenter. The presenter has no dependencies, so a single factory,
 * created lazily through a holder class, serves every caller, and each get builds a new presenter.
 */
package com.allatra.digipay.ui.settings.presenter;

import dagger.internal.Factory;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  @Override
  public AboutPresenter get() {
    return newInstance();
  }

  public static AboutPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AboutPresenter newInstance() {
    return new AboutPresenter();
  }

  private static final class InstanceHolder {
    private static final AboutPresenter_Factory INSTANCE = new AboutPresenter_Factory();
  }
}
