/*
 * Callbacks the presenter uses: finished per-category totals for a date range, or a failure.
 */
package com.allatra.digipay.ui.sales_data.distribution;

import android.util.Pair;

import com.allatra.digipay.common.base.BaseView;

import java.util.Date;
import java.util.HashMap;

public interface DistributionView extends BaseView {
    void displayPieChart(Pair<Date, Date> datePair, double revenue, HashMap<String, Distribution> data);
    void processError(Throwable err);
}
