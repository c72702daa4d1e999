/*
 * Binds the fragment's chart, spinner and list fields to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.allatra.digipay.ui.sales_data.distribution;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.github.mikephil.charting.charts.PieChart;

public class DistributionFragment_ViewBinding implements Unbinder {
  private DistributionFragment target;

  @UiThread
  public DistributionFragment_ViewBinding(DistributionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, so a layout lacking
    // one fails here rather than at first use.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filterSp, "field 'filter'", Spinner.class);
    target.distributionRv = Utils.findRequiredViewAsType(source, R.id.distributionRv, "field 'distributionRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionFragment target = this.target;
    // A second unbind throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.filter = null;
    target.distributionRv = null;
  }
}
