/*
 * Forwards every broadcast it receives to the listener given at construction. The action it is
 * registered for decides which broadcasts arrive, and DatabaseWorker sends the in-package one with
 * ACTION_SERVICE.
 */
package com.allatra.digipay.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * Must match the action DatabaseWorker sets on its broadcast.
     */
    public static final String ACTION_SERVICE = "com.allatra.digipay.firebase";
    private OnNotificationReceivedListener onNotificationReceivedListener;

    public NotificationReceiver(OnNotificationReceivedListener onNotificationReceivedListener) {
        this.onNotificationReceivedListener = onNotificationReceivedListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With a null listener, broadcasts are silently dropped.
        if(onNotificationReceivedListener != null)
            onNotificationReceivedListener.onNotificationReceived(intent);
    }

    public interface OnNotificationReceivedListener {
        void onNotificationReceived(Intent intent);
    }
}
