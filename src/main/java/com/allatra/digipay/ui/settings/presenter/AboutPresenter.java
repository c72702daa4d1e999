/*
 * Presenter for the About screen with no behaviour; it exists only so Dagger can inject one.
 */
package com.allatra.digipay.ui.settings.presenter;

import com.allatra.digipay.ui.settings.fragment.AboutView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import javax.inject.Inject;

public class AboutPresenter extends MvpBasePresenter<AboutView> {

    @Inject
    public AboutPresenter(){}

}
