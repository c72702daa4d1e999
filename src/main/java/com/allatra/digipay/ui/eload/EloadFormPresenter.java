/*
 * Presenter for the phone number form. It stores the injected DigipayComponent and adds no
 * behaviour to MvpBasePresenter.
 */
package com.allatra.digipay.ui.eload;

import com.allatra.digipay.dagger.component.DigipayComponent;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import javax.inject.Inject;

public class EloadFormPresenter extends MvpBasePresenter<EloadFormView> {

    private DigipayComponent digipayComponent;

    @Inject
    public EloadFormPresenter(DigipayComponent digipayComponent) {
        this.digipayComponent = digipayComponent;
    }
}
