/*
 * Presenter for the product list view; it adds nothing to its base class.
 */
package com.allatra.digipay.ui.eload;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

public class LoadProductPresenter extends MvpBasePresenter<LoadProductView> {
}
