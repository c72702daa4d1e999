/*
 * Binds RevenueFragment's RecyclerView and SwipeRefreshLayout to its fields from the fragment's
 * root view, and unbind() nulls both again.
 */
package com.allatra.digipay.ui.sales_data.revenue;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class RevenueFragment_ViewBinding implements Unbinder {
  private RevenueFragment target;

  /**
   * Takes the fragment's inflated view as root; either id missing or of another type throws
   * IllegalStateException.
   */
  @UiThread
  public RevenueFragment_ViewBinding(RevenueFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueFragment target = this.target;
    // Guards against a double unbind, which would otherwise go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
