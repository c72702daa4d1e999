/*
 * Dagger factory for SettingsPresenter. It needs no dependencies, so one factory held in a lazily
 * loaded holder class serves every caller, and each get builds a new presenter.
 */
package com.allatra.digipay.ui.settings.presenter;

import dagger.internal.Factory;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  @Override
  public SettingsPresenter get() {
    return newInstance();
  }

  public static SettingsPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingsPresenter newInstance() {
    return new SettingsPresenter();
  }

  private static final class InstanceHolder {
    private static final SettingsPresenter_Factory INSTANCE = new SettingsPresenter_Factory();
  }
}
