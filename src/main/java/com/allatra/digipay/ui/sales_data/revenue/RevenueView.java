package com.allatra.digipay.ui.sales_data.revenue;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import net.brineren.api.models.response.RevenueReport;

/**
 * Receives the whole report in one call, or the error of the request, on the main thread.
 */
public interface RevenueView extends MvpView {
    void updateRevenueReport(RevenueReport revenueReport);
    void processError(Throwable throwable);
}
