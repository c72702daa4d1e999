/*
 * Presenter for the registration form view; constructor injection supplies the API service and the
 * account manager, which it keeps in its two fields.
 */
package com.allatra.digipay.ui.registration.presenter;

import com.allatra.digipay.ui.registration.fragment.RegisterFormView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import javax.inject.Inject;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.rest.ApiService;

public class RegisterPresenter extends MvpBasePresenter<RegisterFormView> {

    private ApiService mApiService;
    private DigipayAccountManager digipayAccountManager;

    /**
     * Injection entry point; the factory's newInstance calls this constructor.
     */
    @Inject
    public RegisterPresenter(ApiService mApiService, DigipayAccountManager digipayAccountManager) {
        this.mApiService = mApiService;
        this.digipayAccountManager = digipayAccountManager;
    }
}
