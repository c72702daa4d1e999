/*
 * Provides Android account and preference objects from a Context passed in at construction. An
 * account-type string read from resources is bound under the name accountType.
 * DigipayAccountManager combines it with the system AccountManager and the default
 * SharedPreferences. No method is scoped, so each injection calls these again.
 */
package com.allatra.digipay.dagger.module;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.allatra.digipay.R;

import dagger.Provides;

import javax.inject.Named;

import net.brineren.api.auth.DigipayAccountManager;

@dagger.Module
public class AuthModule {


    private Context context;

    public AuthModule(Context context) {
        this.context = context;
    }

    @Provides
    public SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    public AccountManager providesAccountManager() {
        return AccountManager.get(context);
    }

    @Provides
    @Named("accountType")
    public String providesAccountType() {
        // The Named qualifier must match the one on the consumer's parameter, as below, or Dagger
        // finds no binding for a plain String.
        return context.getResources().getString(R.string.account_type);
    }

    @Provides
    public Handler providesHandler() {
        // Bound to the main looper, so posted work runs on the UI thread whatever thread injects
        // it.
        return new Handler(Looper.getMainLooper());
    }

    @Provides
    public DigipayAccountManager providesPanaloAccountManager(AccountManager accountManager, @Named("accountType") String accountType, SharedPreferences sharedPreferences) {
        return new DigipayAccountManager(accountManager, accountType, sharedPreferences);
    }
}
