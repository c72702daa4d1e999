/*
 * Loads the ledger from ApiService off the main thread and cuts each entry's created_at down to
 * its yyyy-MM-dd day part. It then hands the result to the attached view. Failures, including a
 * date that cannot be parsed, go through onError to the view's processError.
 */
package com.allatra.digipay.ui.sales_data.wallet_ledger;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.inject.Inject;

import net.brineren.api.models.response.PlutusAmount;
import net.brineren.api.models.response.PlutusEntry;
import net.brineren.api.rest.ApiService;

public class WalletLedgerPresenter extends MvpBasePresenter<WalletLedgerView> {
    DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private ApiService apiService;

    @Inject
    public WalletLedgerPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Prints the error, then forwards it only while a view is attached; an exception thrown by the
     * view is printed and swallowed.
     */
    private void onError(Throwable throwable) {
        throwable.printStackTrace();
        if (getView() != null) {
            try {
                getView().processError(throwable);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void getData() {
        apiService.getLedger()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ledger -> {
                    // A parse failure is passed on to the error handler
                    if (ledger.getAmounts() != null)
                    for(PlutusAmount plutusAmount : ledger.getAmounts()){
                        String dateStr = plutusAmount.getEntry().getCreated_at();
                        PlutusEntry entry = plutusAmount.getEntry();
                        // DateFormat.parse reads only the leading text that fits the pattern, so
                        // any time part after the day is dropped once the parsed date is formatted
                        // back with the same pattern.
                        entry.setCreated_at(isoDateFormat.format(isoDateFormat.parse(dateStr)));
                    }

                    if (getView() != null) {
                        getView().setData(ledger);
                    }
                }, this::onError);
    }
}
