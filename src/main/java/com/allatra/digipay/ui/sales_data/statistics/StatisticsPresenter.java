/*
 * Fetches transactions for a date range and turns them into bar entries of fee totals for
 * StatisticsView. get5MonthsData and getDailyData each dispose their earlier request and build a
 * range that ends now. They fetch through getTransactionByCategory, which parses and sorts the
 * dates, map the result with generateBarEntries and deliver it on the main thread if a view is
 * still attached. agentId and branchId must be set before a request for them to filter it.
 * detachView disposes both requests.
 */
package com.allatra.digipay.ui.sales_data.statistics;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.data.BarEntry;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.brineren.api.models.response.Transaction;
import net.brineren.api.models.response.TransactionList;
import net.brineren.api.rest.ApiService;

public class StatisticsPresenter extends MvpBasePresenter<StatisticsView> {

    private ApiService apiService;
    /**
     * Formats the day-only date_from and date_to request parameters.
     */
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Parses created_at to the minute. Each response works on a clone of it.
     */
    private SimpleDateFormat completeDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
    private String agentId;
    private String branchId;
    private Disposable monthlyDataDisposable;
    private Disposable dailyDataDisposable;
    /**
     * These two formatters make the bar labels, using the default locale.
     */
    private SimpleDateFormat monthDateFormat = new SimpleDateFormat("MMM");
    private SimpleDateFormat dayOfWeekFormat = new SimpleDateFormat("EEE");

    @Inject
    public StatisticsPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Builds count bars, one per month or day from start on. Bar x is the position from 0, y is the
     * fee total for transactions in that month or day, and data is the label. For example, a
     * start in November with count 5 under MONTH covers November to March at x 0 to 4.
     */
    private List<BarEntry> generateBarEntries(Date start, int count, TransactionList transactionList, int calendarType){
        // indexRef always equals i, so bar x runs from 0 to count-1 and matches the label index
        // used by the fragment.
        List<BarEntry> entries = new ArrayList<>(count);
        int indexRef = 0;
        for(int i = 0 ; i < count ; i++){
            BarEntry entry = new BarEntry(indexRef,0);
            // A fresh calendar per bar is set to start plus i months or days.
            Calendar entryCalendar = getCalendarForNow();
            entryCalendar.setTime(start);
            entryCalendar.add(calendarType, i);
            // Every transaction is checked against every bar, so the work is count times the
            // number of transactions.
            for(Transaction transaction : transactionList.getTransactions()){
                Calendar cal = getCalendarForNow();
                cal.setTime(transaction.getDate());
                // The window is shorter than a year, so month (and day) tell the bar apart.
                if(cal.get(calendarType) == entryCalendar.get(calendarType)
                        && cal.get(Calendar.MONTH) == entryCalendar.get(Calendar.MONTH)){
                    // Fees arrive as strings and null counts as 0; for example, rebates "2.50" and
                    // a convenience fee "10" add 12.5. A non-numeric string throws, and the map
                    // operator passes that to onError.
                    double rebate = transaction.getRebates() != null ? Double.parseDouble(transaction.getRebates()) : 0;
                    double convenienceFee = transaction.getConvenience_fee() != null ? Double.parseDouble(transaction.getConvenience_fee()) : 0;
                    entry.setY((float) (entry.getY() + ( rebate + convenienceFee)));
                }
            }

            if(calendarType == Calendar.MONTH){
                entry.setData(monthDateFormat.format(entryCalendar.getTime()));
            }else {
                entry.setData(dayOfWeekFormat.format(entryCalendar.getTime()));
            }
            entries.add(entry);
            indexRef++;
        }
        return entries;
    }

    private Calendar getCalendarForNow(){
        // Each call returns a new calendar set to the current time.
        return GregorianCalendar.getInstance(Locale.US);
    }

    private Observable<TransactionList> getTransactionByCategory(Pair<Date, Date> dateRange, String category){
        // Only the first page of up to 1000 transactions is requested. Because the dates are
        // day-only, date_to covers the whole current day.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("per_page", 1000);
        map.put("date_from", df.format(dateRange.first));
        map.put("date_to", df.format(dateRange.second));
        map.remove("prod_cat_id");
        if(category != null ) map.put("prod_cat_id", category);
        if(agentId != null) map.put("agent_id", agentId);
        if(branchId != null) map.put("branch_id", branchId);
        return apiService.getV1Transactions(map)
                .map(transactionList ->{
                    // A copy is used because parsing changes the formatter's internal calendar.
                    SimpleDateFormat createdAtFormat = (SimpleDateFormat) completeDateFormat.clone();
                    for(Transaction transaction : transactionList.getTransactions()) {
                        // A created_at that doesn't match the pattern throws ParseException, which
                        // reaches onError.
                        transaction.setDate(createdAtFormat.parse(transaction.getCreated_at()));
                    }
                    try {
                        // Sorts by date ascending, with null dates last. The order doesn't change
                        // the totals.
                        Collections.sort(transactionList.getTransactions(), (t1, t2) -> {
                        try {
                            if (t1.getDate() == null && t2.getDate() == null) {
                                return 0;
                            }
                            if (t1.getDate() == null) {
                                return 1;
                            }
                            if (t2.getDate() == null) {
                                return -1;
                            }
                            return Long.compare(t1.getDate().getTime(), t2.getDate().getTime());
                        }catch (IllegalArgumentException ex){
                            ex.printStackTrace();
                        }
                        return 0;
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                return transactionList;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Steps back one day at a time to Monday, or stays on today if it is Monday, then sets
     * midnight; a Thursday goes back three days.
     */
    private Date getWeekStartDate(){
        Calendar weekStartDate = getCalendarForNow();
        while (weekStartDate.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY){
            weekStartDate.add(Calendar.DAY_OF_MONTH, -1);
        }
        weekStartDate.set(Calendar.HOUR_OF_DAY,0);
        weekStartDate.set(Calendar.MINUTE,0);
        weekStartDate.set(Calendar.SECOND,0);
        weekStartDate.set(Calendar.MILLISECOND,0);
        return weekStartDate.getTime();
    }

    /**
     * Exceptions thrown by the view's processError are caught and printed so they don't escape the
     * subscriber.
     */
    private void onError(Throwable throwable){
        throwable.printStackTrace();
        if(getView() != null){
            try{
                getView().processError(throwable);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Disposing keeps responses that are still in flight from reaching a detached view.
        if(monthlyDataDisposable != null) monthlyDataDisposable.dispose();
        if(dailyDataDisposable != null) dailyDataDisposable.dispose();
    }

    public void get5MonthsData(@Nullable String category){
        // Dropping the earlier request keeps a slow response for an old filter from overwriting a
        // newer one.
        if(monthlyDataDisposable != null) {
            monthlyDataDisposable.dispose();
        }
        // The range runs from the first day of the month four months back to now.
        final Pair<Date, Date> dateRange = new Pair<>(get5MonthsStartDate(), getCalendarForNow().getTime());
        monthlyDataDisposable = getTransactionByCategory(dateRange, category)
                .map(transactionList -> generateBarEntries(dateRange.first, 5, transactionList, Calendar.MONTH))
                .subscribe(barEntries -> {
                    if(getView() != null){
                        getView().displayMonthlyData(barEntries);
                    }
                }, this::onError);
    }

    /**
     * For 15 March at 10:30 this returns 1 November at 00:00 of the year before.
     */
    public Date get5MonthsStartDate(){
        Calendar date = getCalendarForNow();
        date.add(Calendar.MONTH,-4);
        // The minimum of DAY_OF_MONTH is 1.
        date.set(Calendar.DAY_OF_MONTH, date.getMinimum(Calendar.DAY_OF_MONTH));
        date.set(Calendar.HOUR_OF_DAY,0);
        date.set(Calendar.MINUTE,0);
        date.set(Calendar.SECOND,0);
        date.set(Calendar.MILLISECOND,0);
        return date.getTime();
    }

    public void getDailyData(String category){
        if(dailyDataDisposable != null) {
            dailyDataDisposable.dispose();
        }
        // The range runs from Monday at midnight to now. Seven bars are built anyway, so days
        // still to come show 0.
        final Pair<Date, Date> dateRange = new Pair<>(getWeekStartDate(), getCalendarForNow().getTime());
        dailyDataDisposable = getTransactionByCategory(dateRange, category)
                // If Monday is the 29th of a 30-day month, the bars are for the 29th to the 5th.
                .map(transactionList -> generateBarEntries(dateRange.first, 7, transactionList, Calendar.DAY_OF_MONTH))
                .subscribe(barEntries -> {
                    if(getView() != null){
                        getView().displayDailyData(barEntries);
                    }
                }, this::onError);
    }

    /**
     * Used only by requests made after this is set; null leaves the agent_id parameter out.
     */
    public void setAgentId(String agentId){
        this.agentId = agentId;
    }

    /**
     * Used only by requests made after this is set; null leaves the branch_id parameter out.
     */
    public void setBranchId(String branchId){
        this.branchId = branchId;
    }
}
