/*
 * Loads the data the amount screen needs: the category's products from the local product database,
 * and the transfer limits from the API. The limits request runs on an I/O thread and its result is
 * delivered on the main thread. Each result is pushed to the view.
 */
package com.allatra.digipay.ui.bank_deposit;

import android.annotation.SuppressLint;

import com.allatra.digipay.common.ApiErrorHandler;
import com.allatra.digipay.dagger.component.DigipayComponent;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import net.brineren.api.models.response.LimitService;
import net.brineren.api.models.response.ProductV3;
import net.brineren.api.rest.ApiService;

public class BankDepositPresenter extends MvpBasePresenter<BankDepositView> {
    private DigipayComponent digipayComponent;
    private ApiService apiService;
    @Inject
    public BankDepositPresenter(ApiService apiService, DigipayComponent digipayComponent) {
        this.apiService = apiService;
        this.digipayComponent = digipayComponent;
    }

    /**
     * Logs the error and forwards it only while a view is attached; an exception thrown by the
     * view is logged and swallowed so it does not escape the subscriber.
     */
    private void onError(Throwable e) {
        e.printStackTrace();
        if (getView() != null) {
            try {
                getView().processError(e);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @SuppressLint("CheckResult")
    public void init(){
        // The error branch hands ApiErrorHandler the error together with a callback that routes it
        // to onError.
        apiService.getLimit("limits")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getLimits, e -> ApiErrorHandler.HandleError(e, () -> onError(e)));


    }

    public void getLimits(LimitService limitService){
        ((BankDepositView) getView()).getAmount(limitService);
    }
    public void updateCategories(long id){
        // Runs on the calling thread and hands the list straight to the view; the category id is
        // passed to the database as text.
        List<ProductV3> productV3List = digipayComponent.getProductDatabase().getProductsByCategoryId(String.valueOf(id));
        ((BankDepositView) getView()).getGatewayList(productV3List);
    }
}
