/*
 * Drives the one-time-password screen by sending a code for verification or requesting a new code,
 * and reports each outcome to the attached OTPView. Both requests put the email and token in a map
 * under the authorization-email and authorization-token keys. They show a progress dialog first,
 * run the network call on the io scheduler, and handle results on the main thread. A successful
 * verification saves the access token, fetches the current user and saves that user through
 * DigipayAccountManager. The sentOTPFailed flag is cleared at the start of each request, and once
 * set it keeps onError from reporting a second failure.
 */
package com.allatra.digipay.ui.otp;

import android.annotation.SuppressLint;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.HashMap;

import javax.inject.Inject;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.request.OTPParams;
import net.brineren.api.models.response.User;
import net.brineren.api.rest.ApiService;

public class OTPPresenter extends MvpBasePresenter<OTPView> {
    private ApiService mApiService;

    /**
     * Holds the token from the latest verification response; it is null when that response carried
     * none.
     */
    private String accessToken;
    private DigipayAccountManager digipayAccountManager;
    /**
     * Set once a failure has been shown for the current request; onError stays silent while it is
     * true.
     */
    private boolean sentOTPFailed = false;

    @Inject
    public OTPPresenter(ApiService apiService, DigipayAccountManager digipayAccountManager) {
        this.mApiService = apiService;
        this.digipayAccountManager = digipayAccountManager;
    }

    /**
     * Shared error handler for both requests: it logs the trace and, unless a failure was already
     * shown, hides the dialog and reports the throwable's message with true as the second
     * argument.
     */
    private void onError(Throwable throwable) {
        throwable.printStackTrace();
        if (getView() != null && !sentOTPFailed) {
            getView().hideProgressDialog();
            getView().onOTPFailed(throwable.getMessage(), true);
        }
    }

    @SuppressLint("CheckResult")
    public void resendOTP(String email, String token) {
        // Cleared first so that errors from this resend are not hidden by a failure left over from
        // an earlier verify.
        sentOTPFailed = false;
        HashMap<String, String> params = new HashMap<>();
        params.put("authorization-email", email);
        params.put("authorization-token", token);

        if (getView() != null) {
            getView().showProgressDialog();
        }
        mApiService.resendOTP(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(otpResendResponse -> {
                    // Any status other than HTTP_OK only closes the dialog and shows no message.
                    getView().hideProgressDialog();

                    if (otpResendResponse.getStatus() == HttpURLConnection.HTTP_OK) { // OTP  Resend success
                        getView().onResendOTPSuccess(otpResendResponse.getMessage(), otpResendResponse.getOtp().getRef_num());
                    }
                }, this::onError);
    }

    @SuppressLint("CheckResult")
    public void sendOTP(String email, String token, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authorization-email", email);
        params.put("authorization-token", token);

        if (getView() != null) {
            getView().showProgressDialog();
        }
        sentOTPFailed = false;
        // Verification runs on the io scheduler, and flatMap adds the user fetch to the same chain
        // only when a token came back.
        mApiService.sendOTP(params, new OTPParams(code))
                .subscribeOn(Schedulers.io())
                .flatMap(otpVerifyResponse -> {
                    accessToken = otpVerifyResponse.getOtp().getAccessToken();
                    if (accessToken != null) {
                        String username = email;
                        // The email is used as the account name for the saved token, and the token
                        // is saved before getCurrentUser is called.
                        digipayAccountManager.saveToken(username, accessToken);
                        return mApiService.getCurrentUser();
                    }

                    // Remaining tries are the maximum minus the attempts used. With a maximum of 5
                    // and 3 used, the message reads "You have 2 attempts left"; with exactly 1
                    // left it reads "attempt left".
                    int attemptsLeft = otpVerifyResponse.getOtp().getMaximumAttempts() - otpVerifyResponse.getOtp().getLoginAttempts();
                    String grammer = attemptsLeft > 1 ? "attempts left" : "attempt left";
                    // This branch runs on the io scheduler, because observeOn comes after flatMap,
                    // so the view calls are posted to the main thread.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideProgressDialog();
                        // The second argument is the inverse of isActive, so only the deactivated
                        // case passes true.
                        if (otpVerifyResponse.getOtp().isActive()) {
                            getView().onOTPFailed("Invalid OTP Code. You have " + attemptsLeft + " " + grammer, !otpVerifyResponse.getOtp().isActive());
                        } else {
                            getView().onOTPFailed("Your account has been deactivated. Kindly check again later.", !otpVerifyResponse.getOtp().isActive());
                        }
                    });
                    // The flag is set and an empty stream is returned, so the subscriber receives
                    // no user and just completes, and a later error is not reported a second time.
                    sentOTPFailed = true;
                    return Observable.<User>empty();
                }).observeOn(AndroidSchedulers.mainThread()).
                subscribe(user -> {
                    if (getView() != null) {
                        getView().hideProgressDialog();
                    }
                    // A null user is reported as a retrieval failure and marks this request as
                    // failed.
                    if (user != null) {
                        digipayAccountManager.saveUser(user);
                        if (getView() != null)
                            getView().onOTPSuccess();
                    } else {
                        if (getView() != null) {
                            getView().onOTPFailed("Failed to retrieve user details", false);
                            sentOTPFailed = true;
                        }
                    }
                }, this::onError);
    }

    @Override
    public void attachView(OTPView view) {
        super.attachView(view);
    }
}
