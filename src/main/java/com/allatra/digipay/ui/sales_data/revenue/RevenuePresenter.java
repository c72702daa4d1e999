/*
 * Fetches the revenue report covering the last month and hands it to the attached view. getRevenue
 * runs the request on the io scheduler and receives the result on the main thread. It then
 * rewrites each transaction's creation date into yyyy-MM-dd form and passes the report, or the
 * error, to the view if one is still attached.
 */
package com.allatra.digipay.ui.sales_data.revenue;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import net.brineren.api.models.response.RevenueReport;
import net.brineren.api.models.response.Transaction;
import net.brineren.api.rest.ApiService;

public class RevenuePresenter  extends MvpBasePresenter<RevenueView> {
    private ApiService apiService;
    /**
     * Kept as a field and reused; it is only touched on the main thread, for the request dates and
     * in the subscriber.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Inject
    public RevenuePresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void getRevenue(){
        // The month up to today.
        Calendar from = Calendar.getInstance();
        // Moves back one calendar month from now, so the request spans from that day to today,
        // both formatted as yyyy-MM-dd.
        from.add(Calendar.MONTH, -1);
        apiService.getRevenueReport(dateFormat.format(from.getTime()), dateFormat.format(new Date()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(revenueReport -> {

                    for(Transaction transaction : revenueReport.getTransactions()){
                        String currentDate = transaction.getCreated_at();
                        // parse reads only the leading yyyy-MM-dd part of the string, so any time
                        // part after it is dropped when the date is formatted again. A string that
                        // does not start with such a date throws ParseException, which RxJava
                        // passes to the error callback below.
                        transaction.setCreated_at(dateFormat.format(dateFormat.parse(currentDate)));
                    }

                    // The view may have detached while the request ran, and in that case the
                    // result is dropped.
                    if(getView() != null){
                        getView().updateRevenueReport(revenueReport);
                    }
                }, e ->{
                    if(getView() != null){
                        getView().processError(e);
                    }
                });
    }
}
