/*
 * Turns the WorkManager input that NotificationService enqueues back into a PushNotification,
 * saves it in the notification database and, for transaction payloads, broadcasts it within the
 * app. doWork reads one of two input shapes. A MESSAGE value marks a data payload that may carry
 * transaction JSON; without it, the worker reads the remote time and remote message filled in from
 * a plain notification. The record is updated if a row with the same id exists and inserted
 * otherwise. getForegroundInfo supplies the notification WorkManager uses when it runs this worker
 * in the foreground.
 */
package com.allatra.digipay.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.work.CoroutineWorker;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.allatra.digipay.DigipayApplication;
import com.allatra.digipay.R;
import com.allatra.digipay.common.constant.SharedPrefManager;
import com.allatra.digipay.persistence.database.PushNotificationDatabase;
import com.allatra.digipay.persistence.model.PushNotification;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.coroutines.Continuation;

import net.brineren.api.models.response.Transaction;

public class DatabaseWorker extends CoroutineWorker {

    /**
     * These key strings equal NotificationService's constants of the same names, which write the
     * Data this worker reads, so renaming one side breaks the other.
     */
    private static final String TRANSACTION = "transaction";
    private static final String TYPE = "type";
    private static final String TIMESTAMP = "timestamp";
    private static final String MESSAGE = "message";
    private static final String REMOTE_TIME = "remote_time";
    private static final String REMOTE_MESSAGE = "remote_message";
    /**
     * Extra key the broadcast uses for the transaction id, public so receivers can read it back.
     */
    public static final String TRANSACTION_ID = "transaction_id";

    public DatabaseWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Clears the shared-preference progress flag and then sends a broadcast with action
     * ACTION_SERVICE, which NotificationReceiver hands to its listener. isSuccessful only chooses
     * the screen_type extra: screen_sales_data for a successful transaction, screen_notifications
     * otherwise.
     */
    private void sendBroadcast(PushNotification pushNotification, Transaction transaction, boolean isSuccessful) {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getApplicationContext());
        sharedPrefManager.setIsProgressShown(false);

        Intent broadcastIntent = new Intent();
        broadcastIntent.putExtra(TRANSACTION_ID, transaction.getId());
        broadcastIntent.putExtra("notification_message", pushNotification.getMessage());
        broadcastIntent.putExtra("notification_id", pushNotification.getId());
        if(isSuccessful)
            broadcastIntent.putExtra("screen_type", "screen_sales_data");
        else
            broadcastIntent.putExtra("screen_type", "screen_notifications");
        broadcastIntent.setAction(NotificationReceiver.ACTION_SERVICE);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Restricting the package keeps delivery to receivers inside this app.
        broadcastIntent.setPackage(getApplicationContext().getPackageName());
        getApplicationContext().sendBroadcast(broadcastIntent);
    }

    @Nullable
    @Override
    public Object doWork(@NonNull Continuation<? super ListenableWorker.Result> continuation) {
        // The transaction stays null unless TRANSACTION parses, and only a non-null transaction
        // triggers the broadcast at the end.
        Transaction transaction = null;
        PushNotification pushNotification = new PushNotification();
        pushNotification.setOpened(false);

        // NotificationService writes MESSAGE only in its transaction-data shape, so a null here
        // means the REMOTE_TIME and REMOTE_MESSAGE keys were written instead.
        if(getInputData().getString(MESSAGE) != null) {
            // Gson returns null for a null JSON string, so a data payload without transaction JSON
            // falls to the plain-message branch below.
            transaction = new Gson().fromJson(getInputData().getString(TRANSACTION), Transaction.class);

            // An empty or missing TYPE leaves the type unset; a non-numeric value makes parseInt
            // throw NumberFormatException.
            if(getInputData().getString(TYPE) != null && !getInputData().getString(TYPE).isEmpty())
                pushNotification.setType(Integer.parseInt(getInputData().getString(TYPE)));

            pushNotification.setDate(getInputData().getString(TIMESTAMP));
            if(transaction != null) {
                // For product name "Load", id 42 and message "Paid", the stored text is "Load
                // (#42)" then a newline then "Paid". The id string "42" is the key for the
                // update-or-insert step.
                pushNotification.setMessage(transaction.getProvider_product().getProduct().getName() + " (#" + transaction.getId() + ")\n" +getInputData().getString(MESSAGE));
                pushNotification.setId(transaction.getId() + "");
                pushNotification.setTransaction(transaction);
                pushNotification.setTransactionStatus(transaction.getTransaction_status().getCode());
            }
            else {
                pushNotification.setMessage(getInputData().getString(MESSAGE));
            }
        } else {
            Calendar cal = Calendar.getInstance();
            // A missing REMOTE_TIME reads as 0, giving the start of the epoch.
            cal.setTimeInMillis(getInputData().getLong(REMOTE_TIME, 0));
            Date dateToday = cal.getTime();
            // The pattern gives the full month name, a two-digit day, the year, 12-hour time and
            // an AM/PM marker, in the default locale.
            pushNotification.setDate(new SimpleDateFormat("MMMM dd, yyyy hh:mm aa").format(dateToday));
            pushNotification.setMessage(getInputData().getString(REMOTE_MESSAGE));
        }

        // Looking up by id first means a repeated delivery for the same transaction replaces its
        // earlier row instead of adding a second one.
        PushNotificationDatabase pushNotificationDatabase = new PushNotificationDatabase(DigipayApplication.getInstance());
        if(pushNotificationDatabase.getPushNotificationById(pushNotification.getId()) != null)
            pushNotificationDatabase.updatePushNotification(pushNotification);
        else
            pushNotificationDatabase.insertPushNotification(pushNotification);

        // Success means the status code equals NotificationService.SUCCESSFUL_TRANSACTION_CODE
        // ("00").
        if(transaction != null) {
            sendBroadcast(pushNotification, transaction, transaction.getTransaction_status().getCode().equals(NotificationService.SUCCESSFUL_TRANSACTION_CODE));
        }

        // Success is returned on every path that ends normally, so WorkManager never retries this
        // work.
        return ListenableWorker.Result.success();
    }

    /**
     * On Android O and above, the silent channel must exist before the notification is built on
     * it. The ForegroundInfo pairs that ongoing notification with id 5000.
     */
    @Nullable
    @Override
    public ForegroundInfo getForegroundInfo(@NonNull Continuation<? super ForegroundInfo> continuation) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel_digipay_intent", "Digipay", NotificationManager.IMPORTANCE_NONE);
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }

        Notification note = new NotificationCompat.Builder(getApplicationContext(), "channel_digipay_intent")
                .setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("App is running in background")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build();

        return new ForegroundInfo(5000, note);
    }
}
