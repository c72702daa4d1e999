/*
 * Fetches the bank list for one gateway from the API on an I/O thread, delivers it on the main
 * thread, and passes it, or any error, to the attached view.
 */
package com.allatra.digipay.ui.bank_deposit;

import android.annotation.SuppressLint;

import com.allatra.digipay.common.ApiErrorHandler;
import com.allatra.digipay.dagger.component.DigipayComponent;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import net.brineren.api.models.response.BankInfo;
import net.brineren.api.rest.ApiService;

public class BankListPresenter extends MvpBasePresenter<BankListView> {
    private ApiService apiService;
    private DigipayComponent digipayComponent;

    @Inject
    public BankListPresenter(ApiService apiService, DigipayComponent digipayComponent) {
        this.apiService = apiService;
        this.digipayComponent = digipayComponent;
    }

    /**
     * Logs the error and forwards it only while a view is attached; an exception thrown by the
     * view is logged and swallowed.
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
    private void parseBankService(BankInfo bankInfo){
        // Called on the main thread; the result is dropped when no view is attached.
        if (getView() != null) {
            getView().displayBanks(bankInfo);
        }
    }
    @SuppressLint("CheckResult")
    public void init(String gateWay, boolean pullToRefresh){
        // Concatenating with an empty string turns a null gateway into the text "null". Success
        // goes to parseBankService, and errors go to ApiErrorHandler with a callback that reaches
        // onError.
        apiService.getBanks(gateWay+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::parseBankService, e -> ApiErrorHandler.HandleError(e, () -> onError(e)));



    }
}
