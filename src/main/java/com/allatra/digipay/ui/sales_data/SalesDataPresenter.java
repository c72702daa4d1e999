/*
 * Loads a paged, filterable list of sales transactions from the API and passes it to a
 * SalesDataView. It also sends or prints receipts for single transactions. Filters build up in
 * queryFilter. filter() folds the selected category codes into prod_cat_id and calls getData(),
 * which restarts at page 1; getNextPage() then appends later pages. Each page goes through
 * populateDescription to fill in display text before the view sees it, and failures end in
 * onError.
 */
package com.allatra.digipay.ui.sales_data;

import android.text.TextUtils;

import com.allatra.digipay.dagger.component.DigipayComponent;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.response.ReceiptResponse;
import net.brineren.api.models.response.Transaction;
import net.brineren.api.models.response.TransactionList;
import net.brineren.api.rest.ApiService;

public class SalesDataPresenter extends MvpBasePresenter<SalesDataView> {

    private ApiService api;
    /**
     * Query parameters sent with every transaction request; the first-page and next-page fetches
     * share it, so any key added stays in force until it is removed.
     */
    private HashMap<String, Object> queryFilter;
    /**
     * Total reported by the last first-page response; it is zero until that response arrives, so
     * getNextPage requests nothing before then.
     */
    private int totalItems = 0;
    private int currentpage = 1;
    /**
     * Selected category codes, kept without duplicates; each must be an integer string because
     * generateTransactionTypeCVS sorts them with Integer.parseInt.
     */
    private List<String> transactionTypeFilter;
    private SimpleDateFormat df, tf, completeDateFormat;
    DecimalFormat amountFormat;
    private DigipayAccountManager digipayAccountManager;
    private String agentId, branchId;
    private DigipayComponent digipayComponent;

    @Inject
    public SalesDataPresenter(ApiService apiService, DigipayAccountManager digipayAccountManager,
                              DigipayComponent digipayComponent) {
        df = new SimpleDateFormat("MMMM dd, yyyy");
        tf = new SimpleDateFormat("h:mm a");
        // parse(String) reads only as far as this pattern needs, so seconds or a zone suffix after
        // the minutes in created_at do not make it fail.
        completeDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        amountFormat = new DecimalFormat("#,###.00");
        api = apiService;
        queryFilter = new HashMap<>();
        queryFilter.put("per_page", "20");
        transactionTypeFilter = new ArrayList<>();
        this.digipayAccountManager = digipayAccountManager;
        this.digipayComponent = digipayComponent;
    }

    /**
     * Sorts the codes numerically in place, joins them with trailing commas and cuts the last
     * comma. Example: ["10", "2", "5"] gives "2,5,10,", then "2,5,10"; ["7"] gives "7"; an empty
     * list gives "".
     */
    private String generateTransactionTypeCVS() {
        StringBuilder payServiceParam = new StringBuilder();
        Collections.sort(transactionTypeFilter, (o1, o2) -> Integer.parseInt(o1) - Integer.parseInt(o2));
        for (String stringValue : transactionTypeFilter) {
            payServiceParam.append(stringValue);
            payServiceParam.append(",");
        }
        StringBuilder result;
        if (payServiceParam.length() >= 2) {
            if (payServiceParam.charAt(payServiceParam.length() - 1) == ',') {
                result = new StringBuilder(payServiceParam.substring(0, payServiceParam.length() - 1));
            } else {
                result = payServiceParam;
            }
        } else {
            result = payServiceParam;
        }
        return result.toString();
    }

    public void addFilter(String key, Object value) {
        queryFilter.put(key, value);
    }

    /**
     * A code already present is ignored; the change reaches the query only on the next filter()
     * call.
     */
    public void addTransactionType(String code) {
        if (!transactionTypeFilter.contains(code))
            transactionTypeFilter.add(code);
    }

    /**
     * prod_cat_id is removed first so that an empty selection clears an earlier category filter
     * instead of leaving it in place.
     */
    public void filter() {
        String categoryIds = generateTransactionTypeCVS();
        queryFilter.remove("prod_cat_id");
        if (!TextUtils.isEmpty(categoryIds)) {
            addFilter("prod_cat_id", categoryIds);
        }
        getData();
    }

    public void getAgents() {
        api
                .getAgents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Resets paging and replaces the view's list. A null agent or branch id is skipped rather than
     * removed, so an id put earlier stays in the query.
     */
    public void getData() {
        currentpage = 1;
        totalItems = 0;
        queryFilter.put("page", 1);
        if (agentId != null) {
            queryFilter.put("agent_id", agentId);
        }
        if (branchId != null) {
            queryFilter.put("branch_id", branchId);
        }
        // observeOn comes before map, so populateDescription runs on the main thread, and an
        // exception it throws, such as a failed number parse, reaches onError.
        api.getV1Transactions(queryFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::populateDescription)
                .subscribe(transactionList -> {
                    totalItems = transactionList.getTotal_items();
                    if (getView() != null)
                        getView().updateData(transactionList.getTransactions());
                }, this::onError);
    }

    /**
     * currentCount is the number of items the view already shows. With 45 total and 20 per page, a
     * count of 20 fetches page 2, 40 fetches page 3, and 45 stops; the page number is advanced
     * before the request.
     */
    public void getNextPage(int currentCount) {
        if (currentCount < totalItems) {
            queryFilter.put("page", ++currentpage);
            api.getV1Transactions(queryFilter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(this::populateDescription)
                    .subscribe(transactionList -> {
                        if (getView() != null)
                            getView().addNewData(transactionList.getTransactions());
                    }, this::onError);
        }
    }

    /**
     * A null branch code yields false before equals is reached; otherwise the result needs a
     * specific literal code and a user type other than Merchant.
     */
    private boolean isAmtrustBranchCode() {
        return digipayAccountManager.getUser().getMerchantBranchCode() != null &&
                digipayAccountManager.getUser().getMerchantBranchCode().equals("amtrust")
                && !digipayAccountManager.getUser().getUser_type().equals("Merchant");
    }

    /**
     * Sets the description text and display date on each transaction in place and returns the same
     * list. Total revenue is the convenience fee plus rebates: "15" and "2.5" give "17.5".
     */
    private TransactionList populateDescription(TransactionList transactionList) {
        String desc1 = "Transaction cost: %s\nConvenience fee: %s\nSystem Charge: %s";
        String desc2 = "Product: %s\nRebates: %s\nTotal Revenue: %s";
        String sdesc1 = "Product: %s";
        String sdesc2 = "Cost: %s\nConvenience fee: %s\nSystem Charge: %s\nTotal cost: %s\nRebates: %s\nTotal Revenue: %s";
        String desc1Amtrust = "Category: %s\nTransaction cost: %s";
        String desc2Amtrust = "Product: %s\nConvenience fee: %s";

        for (Transaction transaction : transactionList.getTransactions()) {
            String category_id = String.valueOf(transaction.getProvider_product().getTransactionCategory().getId());
            String category_name = String.valueOf(transaction.getProvider_product().getTransactionCategory().getName());
            // The convenience fee also serves as the transaction cost; an empty value becomes "0"
            // so that parseDouble below gets a number.
            String transactionCost = transaction.getConvenience_fee().isEmpty() ? "0" : transaction.getConvenience_fee();
            String rebates = transaction.getRebates() != null ? transaction.getRebates() : "0";
            String totalRevenue = String.valueOf((Double.parseDouble(transactionCost) + Double.parseDouble(rebates)));
            String systemCharge = transaction.getService_fee() != null ? transaction.getService_fee() : "0";
            String cost = transaction.getCost() == null ? "0.0" : transaction.getCost();
            String totalCost = transaction.getTotal_transaction_cost().isEmpty() ? "0.0" : transaction.getTotal_transaction_cost();
            String productCodeAmtrust = transaction.getProvider_product().getProduct().getName().isEmpty() ? " " : transaction.getProvider_product().getProduct().getName();
            // Category id 62, or the branch check, selects the short category-and-cost layout;
            // every other transaction gets the product line plus the full cost breakdown.
            if (category_id.equals("62") || isAmtrustBranchCode()) {
                transaction.setDesc1String(String.format(desc1Amtrust, category_name, cost));
                transaction.setDesc2String(String.format(desc2Amtrust, transaction.getProvider_product().getProduct().getName(), transactionCost));
            } else {
                transaction.setDesc1String(String.format(sdesc1, productCodeAmtrust));
                transaction.setDesc2String(String.format(sdesc2, cost, transactionCost, systemCharge, totalCost, rebates, totalRevenue));
            }
            // If parsing fails, the display date is left unset and the loop goes on to the next
            // transaction.
            try {
                Date parsedDate = completeDateFormat.parse(transaction.getCreated_at());

                transaction.setDisplayDate(df.format(parsedDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return transactionList;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setBranchId(String orgId) {
        this.branchId = orgId;
    }

    public void printTransactionReceipt(Transaction transaction) {
        if (getView() != null)
            getView().printReceipt(transaction);
    }

    public void removeFilter(String key) {
        queryFilter.remove(key);
    }

    private final Object lock = new Object();

    /**
     * Removes every entry equal to the code. prod_cat_id is dropped at once only when the list
     * becomes empty; otherwise it keeps its old value until filter() rebuilds it.
     */
    public synchronized void removeTransactionType(String productCatId) {
        synchronized (lock) {
            Iterator<String> iterator = transactionTypeFilter.iterator();
            while (iterator.hasNext()) {
                String stringList = iterator.next();
                if (stringList.equals(productCatId)) {
                    iterator.remove();
                }
            }
            if (transactionTypeFilter.size() == 0) {
                queryFilter.remove("prod_cat_id");
            }
        }
    }

    public void sendTransactionReceiptViaEmail(Transaction transaction, String email) {
        sendTransactionReceipt(transaction, "Email", email);
    }

    public void sendTransactionReceiptViaSms(Transaction transaction, String sms) {
        sendTransactionReceipt(transaction, "SMS", sms);
    }

    /**
     * The lower-cased type goes both in the request and in the onReceiptSent callback. SMS
     * requests carry a sender name, all others a sender email. An unsuccessful response shows its
     * message through showError.
     */
    private void sendTransactionReceipt(Transaction transaction, String type, String recipient) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        String actualType = type.toLowerCase();
        stringHashMap.put("type", actualType);
        stringHashMap.put("recipient", recipient);
        if (actualType.equalsIgnoreCase("sms")) {
            stringHashMap.put("sender", "PayNotify");
        } else {
            stringHashMap.put("sender_email", "confirmation@payments.example");
        }
        api.sendTransactionReceipt(String.valueOf(transaction.getId()),
                stringHashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ReceiptResponse response) -> {
                    if (getView() != null) {
                        if (response.isSuccess()) {
                            getView().onReceiptSent(actualType, recipient);
                        } else {
                            getView().showError(response.getMessage());
                        }
                    }
                }, this::onError);
    }

    /**
     * An exception thrown by the view's handler is caught and logged so that it does not escape
     * the subscriber.
     */
    private void onError(Throwable throwable) {
        throwable.printStackTrace();
        if (getView() != null) {
            try {
                getView().processError(throwable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
