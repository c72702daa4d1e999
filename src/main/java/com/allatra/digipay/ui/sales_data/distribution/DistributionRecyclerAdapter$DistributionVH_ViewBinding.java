/*
 * Fills a distribution row holder's three text fields from the row layout by id and sets them back
 * to null on unbind.
 */
package com.allatra.digipay.ui.sales_data.distribution;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class DistributionRecyclerAdapter$DistributionVH_ViewBinding implements Unbinder {
  private DistributionRecyclerAdapter.DistributionVH target;

  @UiThread
  public DistributionRecyclerAdapter$DistributionVH_ViewBinding(
      DistributionRecyclerAdapter.DistributionVH target, View source) {
    this.target = target;

    // Each lookup fails at once when a view with the id is missing or has another type.
    target.category = Utils.findRequiredViewAsType(source, R.id.categoryTv, "field 'category'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.transactionsCountTv, "field 'count'", TextView.class);
    target.profit = Utils.findRequiredViewAsType(source, R.id.profitTv, "field 'profit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionRecyclerAdapter.DistributionVH target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category = null;
    target.count = null;
    target.profit = null;
  }
}
