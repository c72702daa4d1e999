/*
 * Supplies RealmProductListPresenter instances from TransactionModule.provideProductListPresenter,
 * whose sole input is the DigipayComponent. get() reads the component from its provider each time
 * and passes it through the static helper, which turns a null result into an exception.
 */
package com.allatra.digipay.dagger.module;

import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.ui.common.RealmProductListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransactionModule_ProvideProductListPresenterFactory implements Factory<RealmProductListPresenter> {
  private final TransactionModule module;
  private final Provider<DigipayComponent> digipayComponentProvider;

  public TransactionModule_ProvideProductListPresenterFactory(
      TransactionModule module,
      Provider<DigipayComponent> digipayComponentProvider) {
    this.module = module;
    this.digipayComponentProvider = digipayComponentProvider;
  }

  @Override
  public RealmProductListPresenter get() {
    // No result is kept here, so each get() reaches the module method again with a freshly
    // provided component.
    return provideProductListPresenter(module, digipayComponentProvider.get());
  }

  public static TransactionModule_ProvideProductListPresenterFactory create(
      TransactionModule module,
      Provider<DigipayComponent> digipayComponentProvider) {
    return new TransactionModule_ProvideProductListPresenterFactory(module, digipayComponentProvider);
  }

  public static RealmProductListPresenter provideProductListPresenter(
      TransactionModule instance,
      DigipayComponent digipayComponent) {
    // Fails with a NullPointerException and this message when the module method returns null.
    return Preconditions.checkNotNull(instance.provideProductListPresenter(digipayComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
