/*
 * Drives the customer-lookup payment form. initPresenter sets the title, shows the search area and
 * loads the full product. searchCustomer looks up a customer by account number. Both network calls
 * run on the io scheduler and deliver on the main thread. Results are dropped if the view has
 * detached, and errors are only printed.
 */
package com.allatra.digipay.ui.common;

import com.allatra.digipay.dagger.component.DigipayComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.response.ProductV3;
import net.brineren.api.rest.ApiService;

public class PrycePaymentFormPresenter<V extends PrycePaymentFormView> extends PaymentFormPresenter<V> {

    /**
     * The same service is also given to the base class; it is kept here for the two lookups below.
     */
    protected ApiService apiService;

    @Inject
    public PrycePaymentFormPresenter(ProductV3 product,
                                     DigipayAccountManager accountManager,
                                     DigipayComponent digipayComponent, ApiService apiService) {
        super(product, accountManager, digipayComponent, apiService);
        this.apiService = apiService;
    }



    @Override
    public void initPresenter() {
        // Show the search area before the product request starts, so its answer finds the search
        // area already in place.
        getView().setToolbarTitle(product.getName());
        getView().hidePaymentFormDetails();
        searchPryceProduct();
    }

    public void searchCustomer(String accountNumber) {
        apiService.searchPryceByCustomer(accountNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pryceProduct -> {
                    if (getView() != null) {
                        // The balance is shown first, then the form is filled from the search
                        // result.
                        getView().displayCurrentCredits(accountManager.getUser().getBalance());
                        getView().updatePryceDetails(product, pryceProduct);
                    }
                }, e -> {
                    e.printStackTrace();
                });


    }

    public void searchPryceProduct() {
        apiService.getProduct(product.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(product -> {
                    if (getView() == null)
                        return;
                    // The fetched product is the one the transaction is made for.
                    product.setAncestor(this.product.getAncestor());
                    // Kept in the base class's parentProduct before the view is updated.
                    parentProduct = product;
                    getView().updatePryceProduct(product);
                }, Throwable::printStackTrace);


    }



}
