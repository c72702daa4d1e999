/*
 * Builds intents that open a transaction screen, carrying the item's id and name as extras.
 */
package com.allatra.digipay.common;

import android.content.Context;
import android.content.Intent;

import com.allatra.digipay.ui.TransactionActivity;
import com.allatra.digipay.ui.amtrust.AmtrustTransactionActivity;

public class IntentCreator {
    public static Intent amtrustTransaction(Context c, String id, String name){
        // Same extras as transaction, only aimed at the Amtrust screen.
        return transaction(c, id, name, AmtrustTransactionActivity.class);
    }

    public static Intent transaction(Context c, String id, String name){
        return transaction(c, id, name, TransactionActivity.class);
    }

    public static Intent transaction(Context c, String id, String name, Class<?> tactivity){
        // The application context is used, so the intent holds no reference to the caller's
        // activity.
        Intent i = new Intent(c.getApplicationContext(), tactivity);
        i.putExtra("name", name);
        i.putExtra("id", id);

        return i;
    }
}
