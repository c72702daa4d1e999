/*
 * Receives FCM messages, queues a DatabaseWorker to save each one, and at once either records a
 * transaction event or shows a system notification. handleIntent repackages any intent with extras
 * into a RemoteMessage and calls onMessageReceived directly. onMessageReceived builds the worker
 * input in one of two shapes. It enqueues that input as unique work named by a SHA-256 of the sent
 * time and message, so an identical repeat keeps the first request. onCreate sets
 * mNotificationManager and the channel, which displayNotification depends on.
 */
package com.allatra.digipay.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;

import com.allatra.digipay.DigipayApplication;
import com.allatra.digipay.R;
import com.allatra.digipay.common.utility.EventUtility;
import com.allatra.digipay.persistence.model.PushNotification;
import com.allatra.digipay.ui.main.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import net.brineren.api.models.response.Transaction;

public class NotificationService extends FirebaseMessagingService {
    /**
     * Set in onCreate; displayNotification uses it to post.
     */
    private NotificationManager mNotificationManager;
    private static final String PUSH_NOTIFICATION = "push_notification";
    /**
     * Passed with column "is_opened" to count unopened rows for the badge number.
     */
    private static final String UNREAD = "0";
    private static final int TYPE_ANNOUNCEMENT = 2;
    /**
     * Type 1 routes a data message to EventUtility instead of a notification and picks the
     * transaction title.
     */
    public static final int TYPE_TRANSACTION = 1;
    public static final String CHANNEL_ID = "digipay_channel";
    private static final int NOTIFICATION_ID = 999;
    public static final String TRANSACTION = "transaction";
    public static final String TYPE = "type";
    public static final String TIMESTAMP = "timestamp";
    public static final String MESSAGE = "message";
    public static final String REMOTE_TIME = "remote_time";
    public static final String REMOTE_MESSAGE = "remote_message";
    /**
     * Status code that marks success, here and in DatabaseWorker.
     */
    public static final String SUCCESSFUL_TRANSACTION_CODE = "00";

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
    }

    /**
     * Each digest byte becomes two uppercase hex characters, high nibble first, so the 32-byte
     * SHA-256 digest gives a 64-character id.
     */
    private String hashSHA256(String text) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // do the digest
        byte[] hash = md.digest(text.getBytes());

        // convert from bytes to hex
        StringBuilder hexString = new StringBuilder(hash.length * 2);
        for (byte aHash : hash) {
            // The 0x0F mask undoes sign extension: byte -1 (0xFF) shifted right by 4 is still -1,
            // and masking gives 15, or 'F'.
            hexString.append("0123456789ABCDEF".toCharArray()[(aHash >> 4) & 0x0F]);
            hexString.append("0123456789ABCDEF".toCharArray()[aHash & 0x0F]);
        }

        return hexString.toString();
    }

    @Override
    public void handleIntent(Intent intent) {
        // Any intent with extras skips FirebaseMessagingService's own parsing. Each extra's
        // toString becomes a data entry.
        try {
            if (intent.getExtras() != null) {
                // The constructor argument is the message's destination, not a data key.
                RemoteMessage.Builder builder = new RemoteMessage.Builder("MyFirebaseMessagingService");
                for (String key : intent.getExtras().keySet()) {
                    // A null extra value throws here, and the catch below passes the intent to
                    // default handling.
                    builder.addData(key, intent.getExtras().get(key).toString());
                }
                onMessageReceived(builder.build());
            } else {
                super.handleIntent(intent);
            }
        } catch (Exception e) {
            super.handleIntent(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id doubles as its visible name, and posts use default importance.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();

        // The worker waits until a network connection is available.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // If the app's expedited quota is used up, the request runs as ordinary work rather than
        // failing.
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(DatabaseWorker.class)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(constraints);

        // This shape carries MESSAGE, which DatabaseWorker checks to pick its parsing branch.
        if(data.get(TRANSACTION) != null) {
            builder.setInputData(new Data.Builder()
                            .putString(TRANSACTION, data.get(TRANSACTION))
                            .putString(TYPE, data.get(TYPE))
                            .putString(TIMESTAMP, data.get(TIMESTAMP))
                            .putString(MESSAGE, data.get(MESSAGE))
                            .build());
        } else {
            // When the data has no message, the notification body is used, so this shape needs
            // either one.
            builder.setInputData(new Data.Builder()
                    .putLong(REMOTE_TIME, remoteMessage.getSentTime())
                    .putString(REMOTE_MESSAGE, data.get(MESSAGE) == null ? remoteMessage.getNotification().getBody() : data.get(MESSAGE))
                    .build());
        }

        String message = data.get(MESSAGE) == null ? remoteMessage.getNotification().getBody() : data.get(MESSAGE);
        String id;

        try {
            // For sent time 1000 and message "Paid", the hashed text is "1000 Paid".
            id = hashSHA256(remoteMessage.getSentTime() + " " + message);
        } catch (NoSuchAlgorithmException e) {
            // Every message gets this same name on the fallback path, so under KEEP later ones are
            // dropped while one is unfinished.
            id = "WORK";
        }

        // With KEEP, a new request whose name matches unfinished work is ignored.
        WorkManager.getInstance(getBaseContext())
                .beginUniqueWork(id, ExistingWorkPolicy.KEEP, (OneTimeWorkRequest) builder.build()).enqueue();


        Transaction transaction = null;
        boolean successful = false;
        // Any non-empty data map takes this branch, including data messages without transaction
        // JSON.
        if(data.size() > 0) {
            transaction = new Gson().fromJson(data.get(TRANSACTION), Transaction.class);
            // successful stays false when the transaction or its status is missing.
            if (transaction != null && transaction.getTransaction_status() != null)
                successful = transaction.getTransaction_status().getCode().equals(SUCCESSFUL_TRANSACTION_CODE);

            PushNotification pushNotification = new PushNotification();

            if (data.get(TYPE) != null && !data.get(TYPE).isEmpty())
                pushNotification.setType(Integer.parseInt(data.get(TYPE)));

            pushNotification.setOpened(false);
            pushNotification.setDate(data.get(TIMESTAMP));
            if(transaction != null) {
                pushNotification.setMessage(transaction.getProvider_product().getProduct().getName() + " (#" + transaction.getId() + ")\n" + data.get(MESSAGE));
                pushNotification.setId(transaction.getId() + "");
                pushNotification.setTransaction(transaction);
            }
            else {
                pushNotification.setMessage(data.get(MESSAGE));
            }
            // Transaction-type messages only create an event; all others show a notification.
            if(pushNotification.getType() == TYPE_TRANSACTION) {
                EventUtility.createTransactionEvent(transaction, successful, getApplicationContext());
            } else {
                displayNotification(pushNotification, pushNotification.getMessage());
            }
        } else {
            // An empty data map means a notification-only message, so its body is shown and the
            // sent time is formatted as in DatabaseWorker.
            PushNotification pushNotification1 = new PushNotification();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(remoteMessage.getSentTime());
            Date dateToday = cal.getTime();
            pushNotification1.setDate(new SimpleDateFormat("MMMM dd, yyyy hh:mm aa").format(dateToday));
            pushNotification1.setMessage(remoteMessage.getNotification().getBody());

            displayNotification(pushNotification1, pushNotification1.getMessage());
        }
        super.onMessageReceived(remoteMessage);
    }

    /**
     * The tap intent opens MainActivity on the notifications screen. CLEAR_TOP with SINGLE_TOP
     * reuses an existing instance on top of the stack. Request code 0 with FLAG_UPDATE_CURRENT
     * means one shared PendingIntent whose extras are replaced each time.
     */
    private void displayNotification(PushNotification pushNotification, String message) {
        Intent notificationIntent = new Intent(NotificationService.this, MainActivity.class);
        notificationIntent.putExtra("screen_type", "screen_notifications");
        notificationIntent.putExtra("notification_message", pushNotification.getMessage());
        notificationIntent.putExtra("notification_id", pushNotification.getId());
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // The badge counts rows whose is_opened equals "0". It may not yet include this message,
        // because the worker saves it asynchronously.
        int counter = ((DigipayApplication) getApplication()).getPanaloComponent().getPushNotificationDatabase().getItemCount(UNREAD, "is_opened");

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, NotificationService.CHANNEL_ID)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentTitle(pushNotification.getType() == TYPE_TRANSACTION ? getApplicationContext().getString(R.string.transaction) : getString(R.string.announcement))
                .setContentText(message)
                .setContentIntent(resultPendingIntent)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setNumber(counter)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // The accent color is applied only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.ic_logo);
            mBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        } else {
            mBuilder.setSmallIcon(R.drawable.ic_logo);
        }

        // The fixed id 999 makes each new notification replace the previous one instead of
        // stacking.
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }
}
