/*
 * Connects TransactionModule.provideGroupedProduct to Dagger. It holds the module and a
 * DigipayComponent provider, and get() fetches the component and passes it to the static helper.
 * That helper calls the module and throws NullPointerException with the fixed message if the
 * module gives null.
 */
package com.allatra.digipay.dagger.module;

import com.allatra.digipay.common.GroupedProduct;
import com.allatra.digipay.dagger.component.DigipayComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransactionModule_ProvideGroupedProductFactory implements Factory<GroupedProduct> {
  private final TransactionModule module;

  private final Provider<DigipayComponent> digipayComponentProvider;

  public TransactionModule_ProvideGroupedProductFactory(TransactionModule module,
      Provider<DigipayComponent> digipayComponentProvider) {
    this.module = module;
    this.digipayComponentProvider = digipayComponentProvider;
  }

  @Override
  public GroupedProduct get() {
    // Unlike the presenter factories, repeated calls on the same module return the same
    // GroupedProduct once the module has stored one in its field.
    return provideGroupedProduct(module, digipayComponentProvider.get());
  }

  public static TransactionModule_ProvideGroupedProductFactory create(TransactionModule module,
      Provider<DigipayComponent> digipayComponentProvider) {
    return new TransactionModule_ProvideGroupedProductFactory(module, digipayComponentProvider);
  }

  public static GroupedProduct provideGroupedProduct(TransactionModule module, DigipayComponent component) {
    return Preconditions.checkNotNull(module.provideGroupedProduct(component),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
