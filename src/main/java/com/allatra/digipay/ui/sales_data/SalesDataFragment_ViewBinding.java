/*
 * Finds the filter button and the transaction list under the given root view and assigns them to
 * the fragment's fields; unbind sets them back to null. A missing view or a view of the wrong type
 * fails during construction, and a second unbind throws.
 */
package com.allatra.digipay.ui.sales_data;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class SalesDataFragment_ViewBinding implements Unbinder {
  private SalesDataFragment target;

  @UiThread
  public SalesDataFragment_ViewBinding(SalesDataFragment target, View source) {
    this.target = target;

    target.filterDataBtn = Utils.findRequiredViewAsType(source, R.id.filter_data_btn, "field 'filterDataBtn'", Button.class);
    target.salesDataRv = Utils.findRequiredViewAsType(source, R.id.salesDataRecycler, "field 'salesDataRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so repeated calls hit the check above.
    this.target = null;

    target.filterDataBtn = null;
    target.salesDataRv = null;
  }
}
