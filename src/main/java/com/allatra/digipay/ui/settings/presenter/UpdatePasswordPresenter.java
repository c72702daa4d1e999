/*
 * Validates and submits a password change. changePassword rejects an empty old or new password
 * through verifyPassword, then posts both values to the API on an IO thread and handles the
 * response on the main thread. On success it stores the new password in the account manager before
 * telling the view; on failure it shows the error message. When a view is attached, the progress
 * dialog shown before the request is hidden on both outcomes.
 */
package com.allatra.digipay.ui.settings.presenter;

import com.allatra.digipay.ui.settings.fragment.UpdatePasswordView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.response.User;
import net.brineren.api.rest.ApiService;

public class UpdatePasswordPresenter extends MvpBasePresenter<UpdatePasswordView> {

    private ApiService mApiService;
    private DigipayAccountManager digipayAccountManager;

    @Inject
    public UpdatePasswordPresenter(ApiService apiService, DigipayAccountManager digipayAccountManager) {
        this.mApiService = apiService;
        this.digipayAccountManager = digipayAccountManager;
    }

    /**
     * Checks the old password first, so when both are empty only the old-password error appears.
     * The fragment trims its input first, so a value such as "   " arrives empty and is rejected
     * here.
     */
    private boolean verifyPassword(String oldPassword, String newPassword) {
        if (oldPassword.isEmpty()) {
            getView().showError("Old Password is Empty");
            return false;
        } else if (newPassword.isEmpty()) {
            getView().showError("New Password is Empty");
            return false;
        }
        return true;
    }

    public void changePassword(String oldPassword, String newPassword) {
        if (verifyPassword(oldPassword, newPassword)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("current_password", oldPassword);
            params.put("password", newPassword);
            getView().showProgressDialog();
            mApiService.updatePassword(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<User>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(User user) {
                            // Runs even when no view is attached, so the account manager holds the
                            // new password whatever state the screen is in.
                            digipayAccountManager.setPassword(newPassword);
                            if (getView() != null) {
                                getView().showSuccessUpdatePassword("Password updated and automatically logout!");
                            }
                            if (getView() != null) {
                                getView().hideProgressDialog();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                // Uses the throwable's message when there is one, otherwise a
                                // fixed fallback text.
                                getView().showError(e.getMessage() != null ? e.getMessage() : "Something went wrong");
                                getView().hideProgressDialog();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
