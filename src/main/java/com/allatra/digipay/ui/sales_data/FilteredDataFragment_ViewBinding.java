/*
 * Binds the fragment's four view fields by ID when constructed and clears them on unbind, holding
 * the fragment in between. Each lookup throws if the view is missing or of another type, naming
 * the quoted field in the message.
 */
package com.allatra.digipay.ui.sales_data;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class FilteredDataFragment_ViewBinding implements Unbinder {
  private FilteredDataFragment target;

  @UiThread
  public FilteredDataFragment_ViewBinding(FilteredDataFragment target, View source) {
    this.target = target;

    target.salesRecyclerView = Utils.findRequiredViewAsType(source, R.id.sales_data_recycler, "field 'salesRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.exportDataBtn = Utils.findRequiredViewAsType(source, R.id.export_data_btn, "field 'exportDataBtn'", Button.class);
    target.filteredDataLabel = Utils.findRequiredViewAsType(source, R.id.filtered_data_label, "field 'filteredDataLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilteredDataFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that are being torn down.
    target.salesRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.exportDataBtn = null;
    target.filteredDataLabel = null;
  }
}
