/*
 * Connects a TransactionVH to the eight text views of a transaction row and disconnects it again.
 * The constructor looks up each view by id inside the given source view and stores it in the
 * matching holder field. unbind nulls all eight fields and clears the target, so it can run only
 * once.
 */
package com.allatra.digipay.ui.sales_data.revenue;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class TransactionAdapter$TransactionVH_ViewBinding implements Unbinder {
  private TransactionAdapter.TransactionVH target;

  @UiThread
  public TransactionAdapter$TransactionVH_ViewBinding(TransactionAdapter.TransactionVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from this row or the view found is not a
    // TextView, and it uses the quoted field name in that error message.
    target.transactionId = Utils.findRequiredViewAsType(source, R.id.transaction_id_tv, "field 'transactionId'", TextView.class);
    target.transactionDate = Utils.findRequiredViewAsType(source, R.id.transaction_date_tv, "field 'transactionDate'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'category'", TextView.class);
    target.product = Utils.findRequiredViewAsType(source, R.id.product_tv, "field 'product'", TextView.class);
    target.transCost = Utils.findRequiredViewAsType(source, R.id.trans_cost_tv, "field 'transCost'", TextView.class);
    target.rebate = Utils.findRequiredViewAsType(source, R.id.rebate_tv, "field 'rebate'", TextView.class);
    target.convenience = Utils.findRequiredViewAsType(source, R.id.convenience_fee_tv, "field 'convenience'", TextView.class);
    // category_tv and total_revenue_tv are also ids in the revenue row and the revenue header.
    // Each lookup searches only this row's source view, so they do not collide.
    target.totalRevenue = Utils.findRequiredViewAsType(source, R.id.total_revenue_tv, "field 'totalRevenue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionAdapter.TransactionVH target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transactionId = null;
    target.transactionDate = null;
    target.category = null;
    target.product = null;
    target.transCost = null;
    target.rebate = null;
    target.convenience = null;
    target.totalRevenue = null;
  }
}
