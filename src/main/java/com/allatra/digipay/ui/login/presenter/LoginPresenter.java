/*
 * Sends a login request carrying the device id as a header, then handles the result on the main
 * thread. If the returned user does not allow OTP, the account is saved; in every successful case
 * the user fields are passed to the attached view. Failures go to onError, which prints them and
 * shows their message. The view may detach before the response arrives, so every view call first
 * checks getView.
 */
package com.allatra.digipay.ui.login.presenter;

import android.annotation.SuppressLint;

import com.allatra.digipay.DigipayApplication;
import com.allatra.digipay.ui.login.fragment.LoginView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.request.DeviceDetails;
import net.brineren.api.models.request.LoginParams;
import net.brineren.api.models.request.UserCredentials;
import net.brineren.api.models.response.LoginDetails;
import net.brineren.api.rest.ApiService;

public class LoginPresenter extends MvpBasePresenter<LoginView> {
    private ApiService mApiService;
    private DigipayAccountManager digipayAccountManager;

    @Inject
    public LoginPresenter(ApiService apiService, DigipayAccountManager mgr) {
        this.mApiService = apiService;
        this.digipayAccountManager = mgr;
    }

    /**
     * Prints the failure, then shows its message only if a view is still attached; the message can
     * be null for exceptions created without one. Anything thrown by the view's showError is
     * caught and printed, so it does not escape the Rx error callback.
     */
    private void onError(Throwable throwable) {
        throwable.printStackTrace();
        if (getView() != null) {
            try {
                getView().showError(throwable.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * The suppression covers the Disposable returned by subscribe, which is not kept.
     */
    @SuppressLint("CheckResult")
    public void login(UserCredentials crdt, DeviceDetails device) {
        Map<String, String> headers = new HashMap<>();
        // The device id travels in the headers map, not inside LoginParams.
        headers.put("x-device-uuid", DigipayApplication.getInstance().getDeviceID());

        // The request runs on the io scheduler and results are delivered on the main thread, so
        // both callbacks may touch the view.
        mApiService.login(headers, new LoginParams(crdt.getEmail(), crdt.getPassword()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((LoginDetails res) -> {
                    // The account is saved only when OTP is not allowed; when OTP is allowed, the
                    // credentials only go on to the view.
                    if (!res.getLoginUser().isOtpAllowed()) {
                        digipayAccountManager.saveAccount(crdt.getEmail(), crdt.getPassword(), res.getLoginUser().getAccessToken());

                    }
                    if (getView() != null) {
                        // The password comes from the caller's credentials and is passed with the
                        // token, idle time, auto-logout, OTP flag, OTP channel, contact info and
                        // reference number taken from the response.
                        getView().onLoginSuccess(res.getLoginUser().getEmail(), res.getLoginUser().getToken(), crdt.getPassword(), res.getLoginUser().getIdleTime(), res.getLoginUser().getAutoLogout(), res.getLoginUser().isOtpAllowed(), res.getLoginUser().getOtpChannel(), res.getLoginUser().getContactInfo(), res.getLoginUser().getReferenceNumber());
                    }

                }, this::onError);
    }

    @Override
    public void attachView(LoginView view) {
        super.attachView(view);

    }
}
