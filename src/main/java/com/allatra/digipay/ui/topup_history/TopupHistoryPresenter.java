/*
 * Loads the top-up history from the API, adds display strings to each entry and passes the list to
 * the attached TopupHistoryView. It also hands the view the stored user. Errors from the list
 * request go to ApiErrorHandler, with onError passed in as a callback that shows a fixed generic
 * message.
 */
package com.allatra.digipay.ui.topup_history;

import android.annotation.SuppressLint;

import com.allatra.digipay.common.ApiErrorHandler;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.response.TopUpResponse;
import net.brineren.api.models.response.User;
import net.brineren.api.rest.ApiService;

public class TopupHistoryPresenter extends MvpBasePresenter<TopupHistoryView> {

    /**
     * One template holds bank and amount, the other date and remarks; desc2 ends with a newline.
     */
    private final String desc1 = "Bank: %s\nAmount: %s";
    private final String desc2 = "Date Deposited: %s\nRemarks: %s\n";
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
    /**
     * Groups thousands with commas and always shows two decimals, so 1234.5 becomes 1,234.50.
     */
    DecimalFormat amountFormat = new DecimalFormat("#,###.00");

    private DigipayAccountManager digipayAccountManager;
    private ApiService apiService;

    @Inject
    public TopupHistoryPresenter(ApiService apiService, DigipayAccountManager digipayAccountManager) {
        this.apiService = apiService;
        this.digipayAccountManager = digipayAccountManager;
    }

    private void onError(Throwable e) {
        e.printStackTrace();
        if (getView() != null) {
            // Keeps a failing view call from throwing out of the error path.
            try {
                getView().showError("Something went wrong!!");
            } catch (Exception ea) {
                ea.printStackTrace();
            }
        }
    }

    private List<TopUpResponse> populateDescription(List<TopUpResponse> data) {
        for (TopUpResponse response : data) {
            String bank = response.getBank();
            // The amount arrives as a string. A non-numeric value makes parseDouble throw, which
            // fails the whole list and sends it to the error handler.
            String amount = amountFormat.format(Double.parseDouble(response.getAmount()));
            Date date = response.getDate();
            // A missing date is shown as N/A, and desc2 reads this display date back from the
            // entry.
            String dateString = date != null ? dateFormat.format(date) : "N/A";
            response.setDisplayDate(dateString);
            String remarks = response.getRemarks() != null ? response.getRemarks() : "none";
            response.setDescription1(String.format(desc1, bank, amount));
            response.setDescription2(String.format(desc2, response.getDisplayDate(), remarks));
        }
        return data;
    }

    @SuppressLint("CheckResult")
    public void getTopupList() {
        apiService.getTopupList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(list -> populateDescription(list))
                .subscribe(list -> {
                    if (getView() != null) {
                        getView().showTopupList(list);
                    }
                }, e -> {
                    ApiErrorHandler.HandleError(e, () -> onError(e));
                });
    }

    public void getUser(){
        if(getView() != null) {
            // Reads the user straight from the account manager without a network request.
            getView().getUserInfo(digipayAccountManager.getUser());
        }
    }

    /**
     * Returns the user to the caller instead of passing it to the view.
     */
    public User getUsers(){
        return digipayAccountManager.getUser();
    }
}
