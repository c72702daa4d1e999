/*
 * Callbacks the presenter uses to hand the weekly and five-month bar entries to the screen and to
 * report request errors.
 */
package com.allatra.digipay.ui.sales_data.statistics;

import com.allatra.digipay.common.base.BaseView;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface StatisticsView extends BaseView {
    void displayDailyData(List<BarEntry> data);
    void displayMonthlyData(List<BarEntry> data);
    void processError(Throwable throwable);
}
