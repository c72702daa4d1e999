/*
 * Presenter for the rosca list view; attachView only defers to the base class.
 */
package com.allatra.digipay.ui.rosca;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

public class RoscaListPresenter extends MvpBasePresenter<RoscaListView> {
    @Override
    public void attachView(RoscaListView view) {
        super.attachView(view);
    }
}
