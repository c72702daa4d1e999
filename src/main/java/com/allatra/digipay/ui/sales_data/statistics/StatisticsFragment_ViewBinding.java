/*
 * Finds the three views of StatisticsFragment by id in the root view and assigns them to its
 * fields. findRequiredViewAsType fails if a view is missing or has the wrong type. unbind clears
 * the fields and may run only once.
 */
package com.allatra.digipay.ui.sales_data.statistics;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.github.mikephil.charting.charts.BarChart;

public class StatisticsFragment_ViewBinding implements Unbinder {
  private StatisticsFragment target;

  @UiThread
  public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
    this.target = target;

    target.dailyChart = Utils.findRequiredViewAsType(source, R.id.dailyBarChart, "field 'dailyChart'", BarChart.class);
    target.monthlyBarChart = Utils.findRequiredViewAsType(source, R.id.monthlyBarChart, "field 'monthlyBarChart'", BarChart.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filterSp, "field 'filter'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dailyChart = null;
    target.monthlyBarChart = null;
    target.filter = null;
  }
}
