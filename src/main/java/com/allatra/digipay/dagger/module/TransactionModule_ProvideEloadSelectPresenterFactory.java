/*
 * Connects TransactionModule.provideEloadSelectPresenter to Dagger. It holds the module, which
 * must carry the category id array, and a DigipayComponent provider. get() fetches the component
 * and passes it to the static helper, which calls the module and throws NullPointerException with
 * the fixed message on a null result.
 */
package com.allatra.digipay.dagger.module;

import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.ui.eload.EloadSelectPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransactionModule_ProvideEloadSelectPresenterFactory implements Factory<EloadSelectPresenter> {
  private final TransactionModule module;

  private final Provider<DigipayComponent> digipayComponentProvider;

  public TransactionModule_ProvideEloadSelectPresenterFactory(TransactionModule module,
      Provider<DigipayComponent> digipayComponentProvider) {
    this.module = module;
    this.digipayComponentProvider = digipayComponentProvider;
  }

  @Override
  public EloadSelectPresenter get() {
    // Each call repeats the module's database lookups, so categories and products are read afresh
    // every time.
    return provideEloadSelectPresenter(module, digipayComponentProvider.get());
  }

  public static TransactionModule_ProvideEloadSelectPresenterFactory create(TransactionModule module,
      Provider<DigipayComponent> digipayComponentProvider) {
    return new TransactionModule_ProvideEloadSelectPresenterFactory(module, digipayComponentProvider);
  }

  public static EloadSelectPresenter provideEloadSelectPresenter(TransactionModule module,
      DigipayComponent component) {
    return Preconditions.checkNotNull(module.provideEloadSelectPresenter(component),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
