/*
 * Binds a SharedPrefsManager obtained from the injected Context and, from it, the login session
 * map named user_details; the manager is Singleton while the map is unscoped, so it is read again
 * for each injection.
 */
package com.allatra.digipay.dagger.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.allatra.digipay.common.utility.SharedPrefsManager;

import dagger.Provides;

import java.util.HashMap;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class PreferenceModule {


    @Provides
    @Singleton
    @NonNull
    public SharedPrefsManager provideSharedPrefsManager(Context context) {
        return SharedPrefsManager.getInstance(context);
    }

    @Provides
    @Named("user_details")
    public HashMap<String, String> provideUserDetails(SharedPrefsManager sharedPrefsManager) {
        return sharedPrefsManager.getLoginSession();
    }

}
