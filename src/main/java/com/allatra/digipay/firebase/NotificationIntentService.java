/*
 * IntentService that reads a RemoteMessage parcelled under DATA and inserts a PushNotification row
 * for it. It parses the message data map the same way DatabaseWorker parses its input. onCreate
 * runs first and, on Android O and above, makes the service a foreground service with a silent
 * ongoing notification. onHandleIntent then handles the queued intents one at a time on the
 * service's worker thread. It always inserts, never updates, and sends no broadcast.
 */
package com.allatra.digipay.firebase;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.allatra.digipay.DigipayApplication;
import com.allatra.digipay.R;
import com.allatra.digipay.persistence.model.PushNotification;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import net.brineren.api.models.response.Transaction;

public class NotificationIntentService extends IntentService {
    /**
     * Callers must put a RemoteMessage under this key. onHandleIntent reads its data without a
     * null check.
     */
    public static final String DATA = "data";

    public NotificationIntentService() {
        // The name is given to the IntentService's worker thread.
        super("NotificationIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel is created before the notification that uses it. startForeground then shows
        // the ongoing notification with id 2000 while the service runs.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel_digipay_intent", "Digipay", NotificationManager.IMPORTANCE_NONE);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);

            Notification note = new NotificationCompat.Builder(this, "channel_digipay_intent")
                    .setOngoing(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("App is running in background")
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .build();

            startForeground(2000, note);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        RemoteMessage remoteMessage = intent.getParcelableExtra(DATA);
        Map<String, String> data = remoteMessage.getData();
        PushNotification pushNotification = new PushNotification();
        pushNotification.setOpened(false);

        Transaction transaction = null;
        // A non-empty data map means a data payload keyed by NotificationService's constants. An
        // empty map uses the sent time and the notification block's body.
        if(data.size() > 0) {
            transaction = new Gson().fromJson(data.get(NotificationService.TRANSACTION), Transaction.class);

            if (data.get(NotificationService.TYPE) != null && !data.get(NotificationService.TYPE).isEmpty())
                pushNotification.setType(Integer.parseInt(data.get(NotificationService.TYPE)));

            pushNotification.setDate(data.get(NotificationService.TIMESTAMP));
            if(transaction != null) {
                pushNotification.setMessage(transaction.getProvider_product().getProduct().getName() + " (#" + transaction.getId() + ")\n" + data.get(NotificationService.MESSAGE));
                pushNotification.setId(transaction.getId() + "");
                pushNotification.setTransaction(transaction);
                pushNotification.setTransactionStatus(transaction.getTransaction_status().getCode());
            }
            else {
                pushNotification.setMessage(data.get(NotificationService.MESSAGE));
            }
        } else {
            Calendar cal = Calendar.getInstance();
            // getSentTime is in milliseconds since the epoch, as Calendar expects.
            cal.setTimeInMillis(remoteMessage.getSentTime());
            Date dateToday = cal.getTime();
            pushNotification.setDate(new SimpleDateFormat("MMMM dd, yyyy hh:mm aa").format(dateToday));
            // This branch requires the message to carry a notification block, since its body is
            // read directly.
            pushNotification.setMessage(remoteMessage.getNotification().getBody());
        }

        ((DigipayApplication) getApplication()).getPanaloComponent().getPushNotificationDatabase().insertPushNotification(pushNotification);
    }
}
