/*
 * Base class for pager tabs that the host can ask to refresh through reloadData.
 */
package com.allatra.digipay.ui.sales_data;

import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.common.base.BaseView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

public abstract class SalesTabFragment<V extends BaseView, P extends MvpBasePresenter<V>> extends BaseFragment<V, P> {

    public abstract void reloadData();
}
