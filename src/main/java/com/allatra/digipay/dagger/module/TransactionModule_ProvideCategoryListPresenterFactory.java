/*
 * Connects TransactionModule.provideCategoryListPresenter to Dagger. The factory keeps the module
 * instance, whose categoryId decides which category the presenter shows, plus providers for
 * ApiService and DigipayComponent. get() takes one value from each provider and passes them to the
 * static helper. That helper calls the module and throws NullPointerException with the fixed
 * message if the module returned null.
 */
package com.allatra.digipay.dagger.module;

import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.ui.common.CategoryListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brineren.api.rest.ApiService;

public final class TransactionModule_ProvideCategoryListPresenterFactory implements Factory<CategoryListPresenter> {
  private final TransactionModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DigipayComponent> digipayComponentProvider;

  public TransactionModule_ProvideCategoryListPresenterFactory(TransactionModule module, Provider<ApiService> apiServiceProvider, Provider<DigipayComponent> digipayComponentProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.digipayComponentProvider = digipayComponentProvider;
  }

  @Override
  public CategoryListPresenter get() {
    // The module is read on each call, so a categoryId changed through setCategoryId reaches
    // presenters created afterwards.
    return provideCategoryListPresenter(module, apiServiceProvider.get(), digipayComponentProvider.get());
  }

  public static TransactionModule_ProvideCategoryListPresenterFactory create(TransactionModule module, Provider<ApiService> apiServiceProvider, Provider<DigipayComponent> digipayComponentProvider) {
    return new TransactionModule_ProvideCategoryListPresenterFactory(module, apiServiceProvider, digipayComponentProvider);
  }

  /**
   * Usable directly when the module and both dependencies are already available.
   */
  public static CategoryListPresenter provideCategoryListPresenter(TransactionModule module, ApiService service, DigipayComponent component) {
    return Preconditions.checkNotNull(
        module.provideCategoryListPresenter(service, component), "Cannot return null from a non-@Nullable @Provides method");
  }
}
