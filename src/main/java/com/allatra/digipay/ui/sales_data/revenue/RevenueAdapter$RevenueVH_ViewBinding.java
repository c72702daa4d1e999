/*
 * Connects a RevenueVH to the two text views of its row and disconnects it again. The constructor
 * looks up each view by id inside the given source view and stores it in the holder's field, while
 * unbind nulls both fields and clears the target.
 */
package com.allatra.digipay.ui.sales_data.revenue;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class RevenueAdapter$RevenueVH_ViewBinding implements Unbinder {
  private RevenueAdapter.RevenueVH target;

  @UiThread
  public RevenueAdapter$RevenueVH_ViewBinding(RevenueAdapter.RevenueVH target, View source) {
    this.target = target;

    target.category = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'category'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueAdapter.RevenueVH target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again, so
    // unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category = null;
    target.amount = null;
  }
}
