/*
 * Subcomponent for payment, e-load, bank-deposit, micro-insurance and product screens. It is
 * obtained from DigipayComponent.plus(TransactionModule), so besides TransactionModule it can use
 * every binding of the parent, such as the databases and the account manager. Each getter yields a
 * presenter built from those combined bindings.
 */
package com.allatra.digipay.dagger.component;

import com.allatra.digipay.dagger.module.TransactionModule;
import com.allatra.digipay.ui.bank_deposit.BankDepositPresenter;
import com.allatra.digipay.ui.bank_deposit.BankListPresenter;
import com.allatra.digipay.ui.common.CategoryListPresenter;
import com.allatra.digipay.ui.common.NestedCategoryListPresenter;
import com.allatra.digipay.ui.common.PaymentFormPresenter;
import com.allatra.digipay.ui.common.PaymentReviewPresenter;
import com.allatra.digipay.ui.common.PaymentSubFormPresenter;
import com.allatra.digipay.ui.common.ProductListPresenter;
import com.allatra.digipay.ui.common.PrycePaymentFormPresenter;
import com.allatra.digipay.ui.common.RealmProductListPresenter;
import com.allatra.digipay.ui.eload.EloadFormPresenter;
import com.allatra.digipay.ui.eload.EloadNetworkSelectPresenter;
import com.allatra.digipay.ui.eload.EloadSelectPresenter;
import com.allatra.digipay.ui.epins.GroupedProductListPresenter;
import com.allatra.digipay.ui.microinsurance.MicroInsuranceFormPresenter;

import dagger.Subcomponent;

@Subcomponent(modules = TransactionModule.class)
public interface TransactionComponent {

    BankListPresenter getBankListPresenter();

    BankDepositPresenter getBankDepositPresenter();

    EloadFormPresenter getEloadFormPresenter();

    CategoryListPresenter getCategoryListPresenter();

    NestedCategoryListPresenter getNestedCategoryListPresenter();

    /**
     * Name and type differ: this getter returns ProductListPresenter, while
     * getProductListPresenter below returns RealmProductListPresenter.
     */
    ProductListPresenter getProductListDescriptionPresenter();

    GroupedProductListPresenter getGroupedProductListPresenter();

    RealmProductListPresenter getProductListPresenter();

    PaymentFormPresenter getPaymentFormPresenter();

    PaymentSubFormPresenter getPaymentSubFormPresenter();

    PaymentReviewPresenter getPaymentReviewPresenter();

    EloadSelectPresenter getEloadSelectPresenter();

    EloadNetworkSelectPresenter getEloadNetworkSelectPresenter();

    MicroInsuranceFormPresenter getMicroInsuranceFormPresenter();

    PrycePaymentFormPresenter getPrycePaymentFormPresenter();

}
