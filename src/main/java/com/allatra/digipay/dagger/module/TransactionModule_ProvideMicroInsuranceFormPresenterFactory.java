/*
 * Connects TransactionModule.provideMicroInsuranceFormPresenter to Dagger. It stores the module,
 * whose productId picks the product, and a DigipayComponent provider. get() fetches the component
 * and passes both to the static helper, which calls the module and throws NullPointerException
 * with the fixed message on a null result.
 */
package com.allatra.digipay.dagger.module;

import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.ui.microinsurance.MicroInsuranceFormPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransactionModule_ProvideMicroInsuranceFormPresenterFactory
    implements Factory<MicroInsuranceFormPresenter> {
  private final TransactionModule module;

  private final Provider<DigipayComponent> digipayComponentProvider;

  public TransactionModule_ProvideMicroInsuranceFormPresenterFactory(TransactionModule module,
      Provider<DigipayComponent> digipayComponentProvider) {
    this.module = module;
    this.digipayComponentProvider = digipayComponentProvider;
  }

  @Override
  public MicroInsuranceFormPresenter get() {
    // The product is looked up anew on every call, so a productId set later through setProductId
    // is seen by the next presenter.
    return provideMicroInsuranceFormPresenter(module, digipayComponentProvider.get());
  }

  public static TransactionModule_ProvideMicroInsuranceFormPresenterFactory create(TransactionModule module,
      Provider<DigipayComponent> digipayComponentProvider) {
    return new TransactionModule_ProvideMicroInsuranceFormPresenterFactory(module, digipayComponentProvider);
  }

  public static MicroInsuranceFormPresenter provideMicroInsuranceFormPresenter(TransactionModule module,
      DigipayComponent component) {
    return Preconditions.checkNotNull(module.provideMicroInsuranceFormPresenter(component),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
