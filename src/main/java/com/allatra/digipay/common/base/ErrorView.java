/*
 * MVP view that receives errors from a presenter.
 */
package com.allatra.digipay.common.base;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface ErrorView extends MvpView {

    void processError(Throwable t);

}
