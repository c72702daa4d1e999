/*
 * Turns a date range into per-category profit totals for the distribution screen. getData disposes
 * any earlier run, clears the shared totals and merges seven category requests. Each request pages
 * through getV1Transactions with getAllPages; a map step on the main thread then adds that
 * category's sum into distributionHashMap and totalRevenue. On completion the view's
 * displayPieChart gets the range, the total and the map, and any error goes to onError instead.
 * The filterBy methods build the ranges the fragment passes in, and agent and branch ids set
 * beforehand narrow the query.
 */
package com.allatra.digipay.ui.sales_data.distribution;

import android.util.Pair;

import com.allatra.digipay.ui.common.TransactionIconUtil;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.brineren.api.models.response.Transaction;
import net.brineren.api.models.response.TransactionList;
import net.brineren.api.rest.ApiService;

/**
 * Requests every page of transactions per product category and sums rebates plus convenience fee per
 * category and overall. The view gets the totals only after every request completes.
 */
public class DistributionPresenter extends MvpBasePresenter<DistributionView> {

    private ApiService apiService;
    private Disposable apiDisposable;
    /**
     * Only the calendar date reaches the query, so the times of day set by the filterBy methods do
     * not change which days are requested.
     */
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private String agentId;
    private String branchId;
    private HashMap<String, Object> queryFilter = new HashMap<>();
    /**
     * Keyed by category id and shared by the seven requests of a run; it is passed to the view as
     * is, so the next getData clears the very map the view received.
     */
    private HashMap<String, Distribution> distributionHashMap = new HashMap<>(5);
    /**
     * Running sum of every category's profit for the current run; getData resets it.
     */
    private double totalRevenue;

    @Inject
    public DistributionPresenter(ApiService apiService) {
        this.apiService = apiService;

        queryFilter.put("page", 1);
        queryFilter.put("per_page", 25);
    }

    /**
     * Fetches page after page, in order, until a page comes back shorter than per_page. With 25
     * per page and 60 matches it requests pages 1, 2 and 3 (25, 25, 10); with exactly 50 it also
     * asks for page 3, which returns empty and ends the chain. Each page gets its own copy of the
     * filter, so the caller's map is not modified.
     */
    private Observable<TransactionList> getAllPages(HashMap<String, Object> filter, int page) {
        HashMap<String, Object> pageFilter = new HashMap<>(filter);
        pageFilter.put("page", page);
        return apiService
                .getV1Transactions(pageFilter)
                .concatMap(list -> {
                    if (list.getTransactions().size() < (Integer) filter.get("per_page"))
                        return Observable.just(list);
                    // concatWith keeps pages in order and starts the next page's request only
                    // after this page has been emitted.
                    return Observable.just(list).concatWith(getAllPages(filter, page + 1));
                });
    }

    private Calendar getCalendarForNow() {
        // Returns a fresh calendar set to the current moment; the filterBy methods call it again
        // for the end date instead of reusing the start calendar, so start and end are computed
        // independently.
        return GregorianCalendar.getInstance(Locale.US);
    }

    private void setTimeToBeginningOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private void setTimeToEndOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

    }

    /**
     * Builds one category's request with its own filter map, then collects every page into one
     * list so the map step sees the whole category at once.
     */
    private Observable<TransactionList> getTransactionByCategory(Pair<Date, Date> date, String categoryId) {
        HashMap<String, Object> queryFilter = new HashMap<>();
        queryFilter.put("page", 1);
        queryFilter.put("per_page", 25);
        queryFilter.put("date_from", df.format(date.first));
        queryFilter.put("date_to", df.format(date.second));
        queryFilter.remove("prod_cat_id");
        queryFilter.put("prod_cat_id", categoryId);

        // Agent and branch filters are sent only when set, so a null id widens the query instead
        // of sending an empty value.
        if (agentId != null) {
            queryFilter.put("agent_id", agentId);
        }

        if (branchId != null) {
            queryFilter.put("branch_id", branchId);
        }

        // The map step writes into the shared totals as a side effect, on the main thread, one
        // reply at a time. getData clears them before starting a new run.
        return getAllPages(queryFilter, 1)
                .toList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .map(pages -> {
                    // The first page supplies the total item count used as the transaction count
                    // and is returned tagged with the category id; getData's subscriber ignores
                    // the returned value.
                    TransactionList transactionList = pages.get(0);
                    transactionList.setCategoryId(categoryId);

                    Distribution distribution = new Distribution();
                    distribution.setCategory(TransactionIconUtil.getCategory(categoryId));
                    distribution.setTransactionCount(transactionList.getTotal_items());

                    double profit = 0;
                    double rebates, conFee;


                    for (TransactionList pageList : pages)
                    for (Transaction transaction : pageList.getTransactions()) {
                        // A missing rebate or fee counts as 0, so rebates 1.50 with fee 10 add
                        // 11.50 and a transaction lacking both adds nothing. A value that is not a
                        // number makes parseDouble throw, which ends the stream with an error, and
                        // no chart is shown.
                        rebates = transaction.getRebates() != null ? Double.parseDouble(transaction.getRebates()) : 0;
                        conFee = transaction.getConvenience_fee() != null ? Double.parseDouble(transaction.getConvenience_fee()) : 0;
                        profit += rebates + conFee;
                    }

                    totalRevenue += profit;
                    distribution.setProfit(profit);
                    // put replaces any earlier entry with the same id, so each category appears
                    // once per run.
                    distributionHashMap.put(categoryId, distribution);
                    return transactionList;
                });

    }

    /**
     * Logs the failure and forwards it to the view when one is attached; an exception from the
     * view's handler is only logged, so it does not escape back into the Rx error path.
     */
    private void onError(Throwable throwable) {
        throwable.printStackTrace();
        if (getView() == null)
            return;

        try {
            getView().processError(throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (apiDisposable != null)
            apiDisposable.dispose();
    }

    /**
     * Rolling window from exactly one day before now up to now, keeping the current time; after
     * date-only formatting this requests yesterday through today.
     */
    public Pair<Date, Date> filterByDay() {
        Calendar calendar = getCalendarForNow();
        calendar.add(Calendar.DATE, -1);

        Date start = calendar.getTime();
        Date end = getCalendarForNow().getTime();
        return new Pair<>(start, end);
    }

    public Pair<Date, Date> filterByMonth() {
        Calendar calendar = getCalendarForNow();

        // Spans from the first day at 00:00:00.000 to the last day at 23:59:59.999;
        // getActualMaximum follows the month's length, for example 29 for February in a leap year.
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        setTimeToBeginningOfDay(calendar);
        Date start = calendar.getTime();

        calendar = getCalendarForNow();
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        setTimeToEndOfDay(calendar);
        Date end = calendar.getTime();

        return new Pair<>(start, end);
    }

    /**
     * Walks back one day at a time to Monday (at most six steps, for example two from a
     * Wednesday), then adds six days to reach Sunday, and both ends keep the current time of day.
     * The loop checks DAY_OF_WEEK directly, so setFirstDayOfWeek does not change the result.
     */
    public Pair<Date, Date> filterByWeek() {
        Calendar calendar = getCalendarForNow();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);

        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)
            calendar.add(Calendar.DATE, -1);

        Date start = calendar.getTime();

        calendar.add(Calendar.DATE, 6);
        Date end = calendar.getTime();

        return new Pair<>(start, end);
    }

    /**
     * Spans from January 1 at the start of the day to December 31 at its end, both in the current
     * year.
     */
    public Pair<Date, Date> filterByYear() {
        Calendar calendar = getCalendarForNow();
        calendar.set(Calendar.MONTH, Calendar.JANUARY);

        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        setTimeToBeginningOfDay(calendar);
        Date start = calendar.getTime();

        calendar = getCalendarForNow();
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);

        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        setTimeToEndOfDay(calendar);

        Date end = calendar.getTime();

        return new Pair<>(start, end);
    }

    /**
     * Starts a fetch for the given range. Call setAgentId and setBranchId first when those filters
     * are wanted. It can be called again at any time, because it cancels the previous run first.
     */
    public void getData(Pair<Date, Date> dateRange) {
        if (apiDisposable != null)
            apiDisposable.dispose();

        // Totals are reset before the new requests are built, so partial sums from a disposed run
        // do not carry into this one.
        totalRevenue = 0d;
        distributionHashMap.clear();

        List<Observable<TransactionList>> transactionListObservables = new ArrayList<>();

        // one request per product category id
        transactionListObservables.add(getTransactionByCategory(dateRange, "15"));
        transactionListObservables.add(getTransactionByCategory(dateRange, "1"));
        transactionListObservables.add(getTransactionByCategory(dateRange, "5"));
        transactionListObservables.add(getTransactionByCategory(dateRange, "29"));
        transactionListObservables.add(getTransactionByCategory(dateRange, "12"));
        transactionListObservables.add(getTransactionByCategory(dateRange, "82"));
        transactionListObservables.add(getTransactionByCategory(dateRange, "79"));

        // merge subscribes to all seven requests at once. The per-item callback is empty because
        // each request's map step already recorded its totals. If any request fails, merge ends
        // with that error and the completion callback, and so the chart, does not run.
        apiDisposable = Observable
                .merge(transactionListObservables)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(transactionList -> {

                }, err -> onError(err), () -> {
                    // Runs only after all seven requests have finished, so the map then holds
                    // every category that returned.
                    if (getView() != null) {
                        getView().displayPieChart(dateRange, totalRevenue, distributionHashMap);
                    }
                });
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }
}
