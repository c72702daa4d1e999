/*
 * On every broadcast it reads the active network and, if there is none or it is not connected,
 * starts ConnectivityDialog in a new task, guarded by a static flag.
 */
package com.allatra.digipay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.allatra.digipay.ui.common.ConnectivityDialog;

/**
 * Registered by BaseActivity for connectivity changes. When the connection is lost it opens
 * ConnectivityDialog, once until that dialog closes and clears connectivityDialogShown.
 */
public class NetworkConnectionReceiver extends BroadcastReceiver {

    /**
     * The flag is static, so every receiver instance shares it across broadcasts.
     */
    public static boolean connectivityDialogShown = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both count as disconnected.
        NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (!isConnected && !connectivityDialogShown) {
            connectivityDialogShown = true;
            Intent dialogIntent = new Intent(context, ConnectivityDialog.class);
            // NEW_TASK is needed because the receiver's context need not be an activity.
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(dialogIntent);
        }
    }
}
