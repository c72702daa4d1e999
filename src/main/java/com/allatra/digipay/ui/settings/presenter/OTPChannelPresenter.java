/*
 * Changes the account's OTP channel. changeOTPChannel posts the channel and the current password
 * to the API on an IO thread. The result is delivered on the main thread to the attached view,
 * either as a success message or as an error. getCurrentUser passes the account manager's user
 * straight to the view.
 */
package com.allatra.digipay.ui.settings.presenter;

import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.ui.settings.fragment.OTPChannelView;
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

public class OTPChannelPresenter extends MvpBasePresenter<OTPChannelView> {

    private ApiService apiService;
    private DigipayAccountManager digipayAccountManager;
    private DigipayComponent digipayComponent;

    @Inject
    public OTPChannelPresenter(ApiService apiService, DigipayAccountManager digipayAccountManager,
                               DigipayComponent digipayComponent) {
        this.apiService = apiService;
        this.digipayAccountManager = digipayAccountManager;
        this.digipayComponent = digipayComponent;
    }

    /**
     * Shows the progress dialog before subscribing. Both the success path and the error path hide
     * it again, but only if a view is still attached when the result arrives.
     */
    public void changeOTPChannel(String otpChannel, String currentPassword) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("otp_channel", otpChannel);
        params.put("current_password", currentPassword);
        // getView is not null-checked here, so this must be called while a view is attached.
        getView().showProgressDialog();
        apiService.updateOTPChannel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(User user) {

                        if (getView() != null) {
                            // The success path only reports to the view; it changes no account
                            // state in this presenter.
                            getView().showUpdateOTP("Automatically logout and OTP Channel updated!");
                        }
                        if (getView() != null) {
                            getView().hideProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            // Falls back to a fixed text when the throwable carries no message.
                            getView().showError(e.getMessage() != null ? e.getMessage() : "Something went wrong");
                            getView().hideProgressDialog();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requires an attached view, because getView is dereferenced directly.
     */
    public void getCurrentUser() {
        getView().getUserInfo(digipayAccountManager.getUser());
    }
}
