/*
 * Fetches filtered transactions through ApiService, sends per-transaction receipts, and delivers
 * results to the attached view on the main thread. setFilter has to run before getData, since
 * getData writes the page number into that map and sends the whole map as the query. Both export
 * methods turn the list they get into CSV text, write it to a timestamped file in app-private
 * storage, echo it to the log, and copy it to the public Downloads folder when external storage is
 * mounted. The email variant then opens a chooser with that copy attached. Network errors go to
 * the view's processError.
 */
package com.allatra.digipay.ui.sales_data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import net.brineren.api.models.response.Transaction;
import net.brineren.api.models.response.TransactionPayloadField;
import net.brineren.api.rest.ApiService;

import timber.log.Timber;

public class FilteredDataPresenter extends MvpBasePresenter<FilteredDataView> {
    private static final String TAG = "FilteredDataPresenter";
    private ApiService apiService;
    private HashMap<String, Object> filter;

    @Inject
    public FilteredDataPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void getData(int page) {
        // The page goes into the filter map itself, so it stays there and is sent with later
        // requests until the next call overwrites it.
        this.filter.put("page", page);

        // The request runs on the IO scheduler and both callbacks run on the main thread, where
        // the view may be touched.
        this.apiService.getV1Transactions(this.filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(txs -> {
                    // An empty result leaves the list as it was. The spinner is stopped here
                    // because initData, which would stop it, isn't called.
                    if (txs.getTotal_items() == 0) {
                        this.getView().displayPage("No transaction data available for this filter");
                        this.getView().setRefreshStatus(false);
                    } else {
                        // Compares this page's size with the server total, e.g. 20 loaded of 135
                        // gives "Showing 20 of 135 transactions".
                        this.getView().displayPage("Showing " + txs.getTransactions().size() + " of " + txs.getTotal_items() + " transactions");
                        this.getView().initData(txs);
                    }
                }, e -> {
                    this.onError(e);
                });
    }

    public void setFilter(HashMap<String, Object> filter) {
        this.filter = filter;
    }

    private void onError(Throwable e) {
        // Prints the trace, then forwards to the view only if one is attached. An exception thrown
        // while the view handles the error is caught and printed, so it doesn't go back into the
        // Rx chain.
        e.printStackTrace();

        if (this.getView() != null) {
            try {
                getView().processError(e);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private void sendTransactionReceipt(Transaction transaction, String recipientType, String arg) {
        HashMap<String, String> data = new HashMap<>();

        // Request body: type is "Email" or "SMS" from the public wrappers, recipient is the user's
        // input, and sender is a fixed value.
        data.put("type", recipientType);
        data.put("recipient", arg);
        data.put("sender", "Digipay");

        this.apiService.sendTransactionReceipt(String.valueOf(transaction.getId()), data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    // On success the view shows a toast and hides the progress dialog. On a
                    // refused send it hides the dialog first, then shows the server's message.
                    if (r.isSuccess()) {
                        this.getView().onReceiptSent();
                    } else {
                        this.getView().dismissDialog();
                        this.getView().showError(r.getMessage());
                    }
                }, e -> {
                    this.onError(e);
                });
    }

    public void sendTransactionReceiptViaEmail(Transaction transaction, String arg) {
        sendTransactionReceipt(transaction, "Email", arg);
    }

    public void sendTransactionReceiptViaSms(Transaction transaction, String arg) {
        sendTransactionReceipt(transaction, "SMS", arg);
    }

    public void exportData() {
    }

    private void copy(File src, File dst) throws IOException {
        // try-with-resources closes both streams even if the transfer throws. transferTo is asked
        // for the source's full size starting at position 0, and FileOutputStream creates dst or
        // truncates it.
        try (FileInputStream inStream = new FileInputStream(src);
             FileOutputStream outStream = new FileOutputStream(dst)) {
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        }
    }

    /**
     * Writes one line per transaction, in list order. The id comes first, then the payload values,
     * whose number varies per transaction. Values go in as-is, without quoting. An empty list gives
     * "".
     */
    private String generateData(List<Transaction> data) {
        StringBuilder d = new StringBuilder();

        for (int i=0; i<data.size(); i++) {
            Transaction item = data.get(i);

            // A transaction with id 7 and payload values A and B starts its row as "7,A,B," and
            // goes on with the cost.
            d.append(item.getId());
            d.append(",");

            // Payload fields
            if(item.getTransactionPayload() != null) {
                for (TransactionPayloadField payloadField : item.getTransactionPayload().getTransactionPayloadFields()) {
                    d.append(payloadField.getValue());
                    d.append(",");
                }
            }

            // Reached with or without a payload; a null payload adds nothing, so the row runs
            // straight from the id to the cost.
            d.append(item.getCost());
            d.append(",");
            d.append(item.getConvenience_fee());
            d.append(",");
            d.append(item.getComputed_cost());
            d.append(",");
            d.append(item.getTotal_transaction_cost());
            d.append(",");
            d.append(item.getCreated_at());
            d.append(",");
            d.append(item.getProvider_refno());
            d.append(",");

            // provider message
            d.append(item.getProvider_message().getCode());
            d.append(",");
            d.append(item.getProvider_message().getMessage());
            d.append(",");

            // transaction status
            d.append(item.getTransaction_status().getCode());
            d.append(",");
            d.append(item.getTransaction_status().getName());
            d.append(",");
            d.append(item.getTransaction_status().getDescription());
            d.append(",");

            // user
            d.append(item.getUser().getId());
            d.append(",");
            d.append(item.getUser().getType());
            d.append(",");
            d.append(item.getUser().getName());
            d.append(",");
            d.append(item.getUser().getMerchant().getId());
            d.append(",");
            d.append(item.getUser().getMerchant().getName());
            d.append(",");

            // provider product
            d.append(item.getProvider_product().getId());
            d.append(",");
            d.append(item.getProvider_product().getProduct_category_root_id());

            // The last value has no trailing comma; the newline ends the row.
            d.append("\n");
        }

        return d.toString();
    }

    public void exportAsCsv(Context context, List<Transaction> data) {
        // Build string using data
        StringBuilder d = new StringBuilder();

        // Column names
        String columnNames = "id,payload,payload_account_id,payload_field_1,payload_field_2,cost," +
                "convenience_fee,computed_cost,total_transaction_cost,created_at," +
                "provider_refno,provider_message_code,provider_message_message," +
                "transaction_status_code,transaction_status_name," +
                "transaction_status_description,user_id,user_type," +
                "user_name,user_merchant_id,user_merchant_name,provider_product_id," +
                "provider_product_product_category_root_id";

        // Header row first, then one line per transaction from generateData; an empty list leaves
        // only the header and its newline.
        d.append(columnNames);
        d.append("\n");
        // Generate data
        String generatedData = generateData(data);

        d.append(generatedData);

        // handling the file name
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy_kk-mm-ss");

        // In the pattern, kk is the hour from 1 to 24 and mm the minutes, so the name holds month,
        // day, year, hour, minute and second. Two exports in the same second get the same name,
        // and the later one overwrites the earlier.
        String date = String.valueOf(formatter.format(Calendar.getInstance().getTime()));

        String fileName = "release_sales_data_" + date + ".csv";

        fileName = fileName.toLowerCase();

        Timber.d("Filename: %s", fileName);

        // Write into local storage. The app is in charge of this file
        FileOutputStream outputStream;
        try {
            // MODE_PRIVATE creates or truncates the file in the app's own files directory, and
            // getBytes uses the platform default charset. A failed write is only printed, and the
            // steps below still run.
            outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            outputStream.write(d.toString().getBytes());
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // reading from local file
        File file = null;

        try {
            // getFileStreamPath resolves the same name in the app's files directory. The read-back
            // only echoes each line to the debug log and changes nothing.
            file = context.getFileStreamPath(fileName);

            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;

            while ((line = reader.readLine()) != null) {
                Log.d(TAG, line);
            }

            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // copy to external storage. The user of the phone will be able to access this
        String state = Environment.getExternalStorageState();

        // The copy is made only when external storage is mounted for writing; otherwise the method
        // ends without telling the view.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            File dest = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), fileName);

            try {
                copy(file, dest);

                // The success notice also goes through showError.
                getView().showError(fileName + " downloaded to /Downloads folder");
            } catch (IOException e) {
                e.printStackTrace();

                this.getView().showError("Failed to download sales data");
            }
        }
    }

    /**
     * Uses the same file steps as exportAsCsv, then opens an email chooser with recipientEmail in
     * the To field.
     */
    public void exportAsEmail(String recipientEmail, Context context, List<Transaction> data) {
        // Build string using data
        StringBuilder d = new StringBuilder();

        // Column names
        String columnNames = "id,payload,payload_account_id,payload_field_1,payload_field_2,cost," +
                "convenience_fee,computed_cost,total_transaction_cost,created_at," +
                "provider_refno,provider_message_code,provider_message_message," +
                "transaction_status_code,transaction_status_name," +
                "transaction_status_description,user_id,user_type," +
                "user_name,user_merchant_id,user_merchant_name,provider_product_id," +
                "provider_product_product_category_root_id";

        d.append(columnNames);
        d.append("\n");

        // Generate data
        String generatedData = generateData(data);

        d.append(generatedData);

        // handling the file name
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy_kk-mm-ss");

        String date = String.valueOf(formatter.format(Calendar.getInstance().getTime()));

        String fileName = "release_sales_data_" + date + ".csv";

        fileName = fileName.toLowerCase();

        Timber.d("Filename: %s", fileName);

        // Write into local storage. The app is in charge of this file
        FileOutputStream outputStream;
        try {
            outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            outputStream.write(d.toString().getBytes());
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // reading from local file
        File file = null;

        try {
            file = context.getFileStreamPath(fileName);

            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;

            while ((line = reader.readLine()) != null) {
                Log.d(TAG, line);
            }

            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // copy to external storage. The user of the phone will be able to access this
        String state = Environment.getExternalStorageState();

        // Stays null when storage isn't mounted, and the check below turns that case into the
        // error message.
        File dest = null;

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            dest = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), fileName);

            try {
                copy(file, dest);
            } catch (IOException e) {
                e.printStackTrace();

                this.getView().showError("Failed to download sales data");
                // Returns so no chooser opens without a copied file.
                return;
            }
        }

        if (dest == null) {
            this.getView().showError("Failed to download sales data");
            return;
        }

        // The attachment points to the public copy in Downloads, not to the private file.
        Uri u1 = Uri.fromFile(dest);

        // Send with email app
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("vnd.android.cursor.dir/email");

        // EXTRA_EMAIL takes an array of addresses; here it holds only the one recipient.
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipientEmail});
        sendIntent.putExtra(Intent.EXTRA_STREAM, u1);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Digipay Sales Data");

        // The chooser lets the user pick which app sends the mail and shows the given title.
        context.startActivity(Intent.createChooser(sendIntent, "Send email..."));
    }

}
