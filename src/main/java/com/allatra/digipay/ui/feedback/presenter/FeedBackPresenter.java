/*
 * Asks the API for the current user on an IO thread and hands the result to the view on the main
 * thread, either as a store label or as an error message. The view can detach while the call is in
 * flight, so each callback checks getView first.
 */
package com.allatra.digipay.ui.feedback.presenter;

import android.annotation.SuppressLint;

import com.allatra.digipay.ui.feedback.fragment.FeedBackView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import net.brineren.api.models.response.User;
import net.brineren.api.rest.ApiService;

public class FeedBackPresenter extends MvpBasePresenter<FeedBackView> {
    private ApiService mApiService;

    @Inject
    public FeedBackPresenter(ApiService mApiService) {
        this.mApiService = mApiService;
    }

    /**
     * Gives the view the signed-in store as "name (ID id)", which the feedback mail uses as its
     * subject.
     */
    @SuppressLint("CheckResult")
    public void getStoreInfo() {
        mApiService.getCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((User user) -> {
                    if (getView() != null) {
                        // For a store named Shop with id 42, the label is "Shop (ID 42)".
                        getView().setStoreInfo(user.getInfo().getName() + " (ID " + user.getInfo().getId() + ")");
                    }
                }, throwable -> {
                    if (getView() != null) {
                        // getMessage may return null, and showError then receives null.
                        getView().showError(throwable.getMessage());
                    }
                });
    }
}
