/*
 * Runs the payment review screen for one TransactionItem. init shows the pending transaction and
 * asks the server for a preview of its charges. submitTransaction builds a JSON body from the
 * item, can add SMS or email receipt recipients, and posts it to the LEX endpoint or the general
 * one. Replies are handled on the Android main thread and become success, failure or finish calls
 * on PaymentReviewView. The mobile number and email set through the setters are read only when
 * submitTransaction runs, so they must be set before it.
 */
package com.allatra.digipay.ui.common;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.allatra.digipay.api.TransactionMap;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.exceptions.UnauthorizedException;
import net.brineren.api.models.response.Transaction;
import net.brineren.api.models.response.TransactionPreview;
import net.brineren.api.rest.ApiService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class PaymentReviewPresenter extends MvpBasePresenter<PaymentReviewView> {
    private static final String ERROR_TAG = "Transaction Error";
    private TransactionItem transactionItem;
    private String mobileNumber;
    private String emailAddress;
    private ApiService apiService;
    private DigipayAccountManager digipayAccountManager;

    /**
     * The first three SKU values are matched as suffixes by isLex, and LEX_SLUG is compared
     * exactly against the parent's ancestor.
     */
    private String LEX_SKU = "LEX";
    private String LEX_INSTALLMENT_SKU = "INSTALLMENT";
    private String GADGET_GUARD_SLUG ="gadget-guard";
    private String LEX_SLUG ="lex-services";
    private String LEX_CASHALO = "LEX-CASHALO";
    private String DIGIPADALA_SEND = "DIGIPADALA_SEND";
    private String DIGIPADALA_CLAIM = "DIGIPADALA_CLAIM";
    private String SMART_CASHIN = "SMART_CASHIN";

    public static final String TAG = "PaymentReviewPresenter";

    /**
     * Holds the subscription of the most recent submit, and each call to submitTransaction
     * replaces it.
     */
    private Disposable currentTransaction;
    private static final String EVENT_SOURCE = "Payment Review";
    private static final String TRANSACTION_STATUS = "transaction_status";

    private static final String RECEIPT = "receipt";
    private static final String SMS = "sms";
    private static final String EMAIL = "email";
    private static final String SENDER = "sender";
    private static final String SENDER_EMAIL = "sender_email";
    private static final String RECIPIENT = "recipient";
    private static final String SMS_SENDER = "ExamplePay";
    private static final String EMAIL_SENDER = "confirmation@examplepay.example";
    private static final String RECEIPT_KEY = "receipt[%s][%s]";
    private static final String MESSAGE = "message";
    private static final String FIREBASE_ID = "firebase_id";
    private static final String CODE = "code";
    private static final String NAME = "name";
    private static final String DESCRIPTION = "description";

    public PaymentReviewPresenter(TransactionItem transactionItem, ApiService apiService, DigipayAccountManager digipayAccountManager) {
        this.transactionItem = transactionItem;
        this.apiService = apiService;
        this.digipayAccountManager = digipayAccountManager;
    }

    /**
     * Adds a "receipt" map with one entry for each channel that has a recipient. For example, a
     * mobile number with a null email gives {"receipt": {"sms": {"sender": SMS_SENDER,
     * "recipient": number}}}. Callers invoke it only when at least one channel is set.
     */
    private void createReceiptJson(TransactionMap jsonMap) {
        HashMap<String, HashMap<String, String>> receiptMap = new HashMap<>();
        HashMap<String, String> smsMap = new HashMap<>();
        HashMap<String, String> emailMap = new HashMap<>();
        if (mobileNumber != null) {
            smsMap.put(SENDER, SMS_SENDER);
            smsMap.put(RECIPIENT, mobileNumber);
            receiptMap.put(SMS, smsMap);
        }
        if (emailAddress != null) {
            emailMap.put(SENDER_EMAIL, EMAIL_SENDER);
            emailMap.put(RECIPIENT, emailAddress);
            receiptMap.put(EMAIL, emailMap);
        }
        jsonMap.put(RECEIPT, receiptMap);
    }

    /**
     * Returns true when the SKU ends with "LEX", "INSTALLMENT" or "LEX-CASHALO", or when the slug
     * is exactly "lex-services". For example, "PREPAID-INSTALLMENT" matches. Both arguments must
     * be non-null, and parentSlug is read only after all three suffix tests fail.
     */
    private boolean isLex(String sku, String parentSlug) {
        return sku.endsWith(LEX_SKU) || sku.endsWith(LEX_INSTALLMENT_SKU) ||
                sku.endsWith(LEX_CASHALO) ||  parentSlug.equals(LEX_SLUG);
    }

    /**
     * The comparison ignores case, so "Remittance" matches, but "remittances" does not.
     */
    private boolean isRemittance(String sku) {
        return sku.equalsIgnoreCase("remittance");
    }

    private void showTransactionError(JSONObject transactionStatus) {
        if (transactionStatus == null) return;
        int statusCode = transactionStatus.optInt(CODE);
        String message = transactionStatus.optString(DESCRIPTION);
        String name = transactionStatus.optString(NAME);

        Log.d(TAG, "Transaction Status Code:" + statusCode);
        switch (statusCode) {
            case 1: {
                processTransactionFailure(message);
                break;
            }
            case 2: {
                processTransactionFailure(message);
                break;
            }
            default: {
                final String logMessage = "Transaction Error:" + statusCode + " Transaction Details: " + name + " - " + message;
                FirebaseCrashlytics.getInstance().log(logMessage);
                processTransactionFailure(message);
                break;
            }
        }
    }

    private void processTransactionFailure(String message) {
        if (getView() != null) {
            getView().showError(message);
            getView().onTransactionFailed();
        }
    }

    /**
     * Code "0" stores the server id on the item and reports the success to the view. Codes 14 and
     * 15 end the flow through finishTransaction rather than failing. A code that is not all digits
     * is treated as a failure without parsing.
     */
    private void onTransaction(Transaction transaction) {
        // The progress dialog is hidden before any branch runs, so it is cleared whatever the
        // outcome.
        if (getView() != null) getView().hideProgressDialog();
        // Only an all-digit code reaches parseInt. A digit string larger than the int range would
        // still make parseInt throw.
        if (TextUtils.isDigitsOnly(transaction.getTransaction_status().getCode())) {
            int statusCode = Integer.parseInt(transaction.getTransaction_status().getCode());
            Log.d(TAG, "Transaction Status Code:" + statusCode);
            switch (statusCode) {
                case 0: {
                    // The server id is parsed as an int and stored on the shared item before the
                    // view is told of the success, so the view receives the item with its id set.
                    transactionItem.setTransactionId(Integer.parseInt(transaction.getId()));
                    if (getView() != null) getView().onTransactionSuccess(transactionItem, true);
                    break;
                }
                case 1: {
                    if (getView() != null) {
                        // Concatenating with "" turns a null description into the text "null"
                        // instead of passing null to showError.
                        getView().showError("" + transaction.getTransaction_status().getDescription());
                        getView().onTransactionFailed();
                    }
                    break;
                }
                case 2: {
                    if (getView() != null) {
                        getView().showError(transaction.getTransaction_status().getDescription());
                        getView().onTransactionFailed();
                    }
                    break;
                }
                case 15:
                case 14: {
                    if (getView() != null) {
                        getView().hideProgressDialog();
                        getView().finishTransaction(transaction.getTransaction_status().getDescription());
                    }
                    break;
                }
                default: {
                    // Any code not handled above is logged to Crashlytics with its number, name
                    // and description, and then reported as a failure.
                    final String logMessage = "Transaction Error:" + statusCode + " Transaction Details: " + transaction.getTransaction_status().getName() + " - " + transaction.getTransaction_status().getDescription();
                    FirebaseCrashlytics.getInstance().log(logMessage);
                    if (getView() != null) {
                        getView().showError(transaction.getTransaction_status().getDescription());
                        getView().onTransactionFailed();
                    }
                    break;
                }
            }
        } else {
            // A code that contains any non-digit character takes the same failure path as codes 1
            // and 2.
            if (getView() != null) {
                getView().showError("" + transaction.getTransaction_status().getDescription());
                getView().onTransactionFailed();
            }
        }


    }

    /**
     * The view must be attached, because getView() is used here without a null check. The preview
     * starts with no delay.
     */
    public void init() {
        getView().displayTransaction();
        previewTransaction(0);
    }

    /**
     * Shows the transaction without requesting a preview, so no charges are fetched.
     */
    public void initDisplayOnly() {
        getView().displayTransaction();
    }

    /**
     * The Disposable returned by subscribe is not stored, which is why the lint check for an
     * ignored result is suppressed.
     */
    @SuppressLint("CheckResult")
    public void previewTransaction(long delay) {
        getView().toggleProgress(true);

        TransactionMap map;
        // The preview always uses the generic map, whatever the product type, and carries no
        // receipt, Firebase id or source.
        map = TransactionMap.createTransactionMap(transactionItem);

        JSONObject jsonObject = new JSONObject(map);

        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject.toString());
        // delaySubscription holds the request back by the given number of seconds. init passes 0,
        // and the error handler passes 10.
        apiService.previewTransactionJsonObject(requestBody)
                .subscribeOn(Schedulers.io())
                .delaySubscription(delay, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(transactionPreview -> {
                            // A null errorClass marks a good preview. Otherwise only the server's
                            // message is shown.
                            if (transactionPreview.errorClass == null) {
                                if (getView() != null){
                                    getView().toggleProgress(false);
                                    getView().hideSlider(true);
                                    getView().displayTransactionPreview(transactionPreview);
                                }
                            } else {
                                if (getView() != null) getView().showError(transactionPreview.errorClass.message);
                            }
                        },
                        error -> {
                            if (getView() != null) getView().toggleProgress(false);
                            if (getView() != null) getView().showError("Unable to get system charge, retrying...");
                            // Each failed preview schedules another attempt 10 seconds later, as
                            // long as a view is attached when the error arrives.
                            if (getView() != null) previewTransaction(10);
                            error.printStackTrace();
                        });

    }

    /**
     * Gives the item a new random UUID, so the next submit sends a different uuid.
     */
    public void resetTransactionUuid() {
        transactionItem.setUuid(UUID.randomUUID().toString());
    }

    /**
     * A null address means no email entry is added to the receipt, and field4 is left unchanged at
     * submit.
     */
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * A null number means no SMS entry is added to the receipt, and field3 is left unchanged at
     * submit.
     */
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * The view must be attached, because getView() is called directly for the dialog and for the
     * version name.
     */
    public void submitTransaction() {
        getView().showProgressDialog();
        TransactionMap map;

        // The contact values are copied into field3 and field4 before the map is built, so the
        // builders can read them from the item.
        if (mobileNumber != null) {
            transactionItem.setField3(mobileNumber);
        }

        if (emailAddress != null) {
            transactionItem.setField4(emailAddress);
        }

        // The map builder is chosen in this order: LEX first, then remittance by ancestor, then
        // the generic map. For example, a SKU ending in "LEX" uses lexTransaction even when the
        // ancestor is "remittance".
        if (isLex(transactionItem.getParentProduct().getSku(), transactionItem.getParentProduct().getAncestor())) {
            map = TransactionMap.lexTransaction(transactionItem);
        } else if (isRemittance(transactionItem.getParentProduct().getAncestor())) {
            map = TransactionMap.remittanceTransaction(transactionItem);
        } else {
            map = TransactionMap.createTransactionMap(transactionItem);
        }

        // The Firebase id and a source of "APP-" followed by the view's version name are added to
        // every submitted map.
        map.put(FIREBASE_ID, digipayAccountManager.getFirebaseId());
        map.put("source", "APP-" + getView().getVersionName());

        // The same LEX test chooses the endpoint. LEX items go to createLexTransaction, and
        // everything else goes to createTransactionJsonObject.
        if (isLex(transactionItem.getParentProduct().getSku(), transactionItem.getParentProduct().getAncestor())) {
            if (mobileNumber != null || emailAddress != null) {
                createReceiptJson(map);
            }

            // create json from the map
            JSONObject jsonObject = new JSONObject(map);

            RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject.toString());
            currentTransaction = apiService.createLexTransaction(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onTransaction,
                            e -> {
                                if (getView() != null) {
                                    // HttpException and UnauthorizedException are passed to the
                                    // view's processError. Any other error shows only its message
                                    // text.
                                    if (!(e instanceof HttpException) && !(e instanceof UnauthorizedException)) {
                                        getView().showError(e.getMessage());
                                    } else {
                                        getView().processError(e);
                                    }
                                }
                            });
        } else {
            // Remittance and non-remittance items both post to createTransactionJsonObject, with
            // the same receipt and error handling.
            if (isRemittance(transactionItem.getParentProduct().getSku())) {
                if (mobileNumber != null || emailAddress != null) {
                    createReceiptJson(map);
                }

                // create json from the map
                JSONObject jsonObject = new JSONObject(map);

                RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject.toString());
                currentTransaction = apiService.createTransactionJsonObject(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onTransaction,
                                e -> {
                                    if (getView() != null) {
                                        if (!(e instanceof HttpException) && !(e instanceof UnauthorizedException)) {
                                            getView().showError(e.getMessage());
                                        } else {
                                            getView().processError(e);
                                        }
                                    }
                                });
            } else {
                if (mobileNumber != null || emailAddress != null) {
                    createReceiptJson(map);
                }

                // create json object from transaction map
                JSONObject jsonObject = new JSONObject(map);

                RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject.toString());
                currentTransaction = apiService.createTransactionJsonObject(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onTransaction,
                                e -> {
                                    if (getView() != null) {
                                        if (!(e instanceof HttpException) && !(e instanceof UnauthorizedException)) {
                                            getView().showError(e.getMessage());
                                        } else {
                                            getView().processError(e);
                                        }
                                    }
                                });
            }

        }

    }

    private Consumer<Throwable> onFailed() {
        return e -> {
            if (e instanceof HttpException) {
                try {
                    JSONObject errorObject = new JSONObject(((HttpException) e).response().errorBody().string());
                    String message = errorObject.optString(MESSAGE);
                    if (message.isEmpty()) {
                        final JSONObject status = errorObject.optJSONObject(TRANSACTION_STATUS);
                        showTransactionError(status);
                    } else {
                        processTransactionFailure(message);
                    }
                } catch (JSONException exception) {
                    processTransactionFailure("Unable to complete transaction, please try again");
                }
            } else if (e instanceof UnknownHostException) {
                processTransactionFailure(e.getMessage());
            } else {
                processTransactionFailure("Unable to complete transaction, please try again");
            }
            e.printStackTrace();
        };
    }

}
