/*
 * Presenter for the settings list. Each method forwards one navigation request straight to the
 * view, which must be attached because getView is never null-checked.
 */
package com.allatra.digipay.ui.settings.presenter;

import com.allatra.digipay.ui.settings.fragment.SettingsView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import javax.inject.Inject;

public class SettingsPresenter extends MvpBasePresenter<SettingsView> {

    @Inject
    public SettingsPresenter(){
    }

    public void showChangePin(){
        getView().showChangePin();
    }

    public void showUpdatePassword(){
        getView().showUpdatePassword();
    }

    public void showUpdateContrast(){
        getView().showUpdateContrast();
    }

    public void showUpdateFont(){
        getView().showUpdateFont();
    }
}
