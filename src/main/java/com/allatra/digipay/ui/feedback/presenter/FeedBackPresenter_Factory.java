/*
 * Supplies FeedBackPresenter instances for dependency injection. get reads an ApiService from the
 * provider and builds a presenter with it. create wraps a provider, and newInstance constructs a
 * presenter directly.
 */
package com.allatra.digipay.ui.feedback.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.rest.ApiService;

public final class FeedBackPresenter_Factory implements Factory<FeedBackPresenter> {
  private final Provider<ApiService> mApiServiceProvider;

  public FeedBackPresenter_Factory(Provider<ApiService> mApiServiceProvider) {
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public FeedBackPresenter get() {
    // There is no caching here, so every get call returns a new presenter.
    return newInstance(mApiServiceProvider.get());
  }

  public static FeedBackPresenter_Factory create(Provider<ApiService> mApiServiceProvider) {
    return new FeedBackPresenter_Factory(mApiServiceProvider);
  }

  public static FeedBackPresenter newInstance(ApiService mApiService) {
    return new FeedBackPresenter(mApiService);
  }
}
