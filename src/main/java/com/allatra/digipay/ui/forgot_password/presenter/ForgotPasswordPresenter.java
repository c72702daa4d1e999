/*
 * Sends the forgot-password request. sendEmail wraps the address in a UserRequest, runs the call
 * on the IO scheduler and delivers the result on the main thread. On success the server's message
 * goes to the view. A failure passes through ApiErrorHandler, whose callback forwards the
 * throwable to processError. Both paths check getView() for null because the view may have been
 * detached before the response arrives.
 */
package com.allatra.digipay.ui.forgot_password.presenter;

import android.annotation.SuppressLint;

import com.allatra.digipay.common.ApiErrorHandler;
import com.allatra.digipay.ui.forgot_password.fragment.ForgotPasswordView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.request.UserRequest;
import net.brineren.api.rest.ApiService;

public class ForgotPasswordPresenter extends MvpBasePresenter<ForgotPasswordView> {

    private ApiService mApiService;
    private DigipayAccountManager digipayAccountManager;

    @Inject
    public ForgotPasswordPresenter(ApiService apiService, DigipayAccountManager digipayAccountManager) {
        this.mApiService = apiService;
        this.digipayAccountManager = digipayAccountManager;
    }

    /**
     * The Disposable returned by subscribe is not kept, and the CheckResult suppression silences
     * the lint warning about that.
     */
    @SuppressLint("CheckResult")
    public void sendEmail(String email) {
        mApiService.sendForgotPassword(new UserRequest(email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (getView() != null) {
                        getView().onForgotPasswordSent(response.getMessage());
                    }
                }, e -> ApiErrorHandler.HandleError(e, () -> {
                    if (getView() != null) {
                        getView().processError(e);
                    }
                }));
    }


    @Override
    public void attachView(ForgotPasswordView view) {
        super.attachView(view);

    }
}
