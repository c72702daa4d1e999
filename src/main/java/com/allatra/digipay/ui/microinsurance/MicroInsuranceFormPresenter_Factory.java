/*
 * Supplies MicroInsuranceFormPresenter instances for Dagger injection. get draws a ProductV3 from
 * the provider on every call and passes it to newInstance, so each get builds a new presenter.
 * create only wraps a provider, and newInstance builds a presenter directly from a product.
 */
package com.allatra.digipay.ui.microinsurance;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brineren.api.models.response.ProductV3;

public final class MicroInsuranceFormPresenter_Factory
    implements Factory<MicroInsuranceFormPresenter> {
  private final Provider<ProductV3> insuranceProductProvider;

  public MicroInsuranceFormPresenter_Factory(Provider<ProductV3> insuranceProductProvider) {
    this.insuranceProductProvider = insuranceProductProvider;
  }

  @Override
  public MicroInsuranceFormPresenter get() {
    return newInstance(insuranceProductProvider.get());
  }

  public static MicroInsuranceFormPresenter_Factory create(
      Provider<ProductV3> insuranceProductProvider) {
    return new MicroInsuranceFormPresenter_Factory(insuranceProductProvider);
  }

  public static MicroInsuranceFormPresenter newInstance(ProductV3 insuranceProduct) {
    return new MicroInsuranceFormPresenter(insuranceProduct);
  }
}
