/*
 * Connects PresenterModule.provideSplashScreenPresenter to Dagger; with no dependencies, only the
 * module is stored. get() calls the static helper, which asks the module for a new presenter and
 * throws NullPointerException with the fixed message if it got null.
 */
package com.allatra.digipay.dagger.module;

import com.allatra.digipay.ui.login.presenter.SplashScreenPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideSplashScreenPresenterFactory implements Factory<SplashScreenPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideSplashScreenPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public SplashScreenPresenter get() {
    // One new presenter per call.
    return provideSplashScreenPresenter(module);
  }

  public static PresenterModule_ProvideSplashScreenPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideSplashScreenPresenterFactory(module);
  }

  public static SplashScreenPresenter provideSplashScreenPresenter(PresenterModule module) {
    return Preconditions.checkNotNull(
        module.provideSplashScreenPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
