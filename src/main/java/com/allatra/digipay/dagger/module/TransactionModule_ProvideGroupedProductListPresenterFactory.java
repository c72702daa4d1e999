/*
 * Connects TransactionModule.provideGroupedProductListPresenter to Dagger. It stores the module,
 * whose catId selects the category, and a DigipayComponent provider. get() fetches the component
 * and passes both to the static helper, which calls the module and throws NullPointerException
 * with the fixed message if the module returns null.
 */
package com.allatra.digipay.dagger.module;

import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.ui.epins.GroupedProductListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransactionModule_ProvideGroupedProductListPresenterFactory
    implements Factory<GroupedProductListPresenter> {
  private final TransactionModule module;

  private final Provider<DigipayComponent> digipayComponentProvider;

  public TransactionModule_ProvideGroupedProductListPresenterFactory(TransactionModule module,
      Provider<DigipayComponent> digipayComponentProvider) {
    this.module = module;
    this.digipayComponentProvider = digipayComponentProvider;
  }

  @Override
  public GroupedProductListPresenter get() {
    // Each call builds a new presenter and reloads the category and its products through the
    // module.
    return provideGroupedProductListPresenter(module, digipayComponentProvider.get());
  }

  public static TransactionModule_ProvideGroupedProductListPresenterFactory create(
      TransactionModule module,
      Provider<DigipayComponent> digipayComponentProvider) {
    return new TransactionModule_ProvideGroupedProductListPresenterFactory(module, digipayComponentProvider);
  }

  /**
   * Works without a factory instance when the module and component are at hand.
   */
  public static GroupedProductListPresenter provideGroupedProductListPresenter(TransactionModule module,
      DigipayComponent component) {
    return Preconditions.checkNotNull(
        module.provideGroupedProductListPresenter(component),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
