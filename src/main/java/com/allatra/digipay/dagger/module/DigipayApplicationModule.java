/*
 * Binds the Application given at construction both as Application and as Context, and derives
 * Resources from the injected Application; all three bindings are Singleton, so a component keeps
 * one of each.
 */
package com.allatra.digipay.dagger.module;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DigipayApplicationModule {

    private Application mApplication;

    public DigipayApplicationModule(Application application) {
        this.mApplication = application;
    }

    @Provides
    @Singleton
    @NonNull
    public Application providePanaloApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    @NonNull
    public Resources provideResources(Application application) {
        return application.getResources();
    }

    @Provides
    @Singleton
    @NonNull
    public Context providesContext() {
        return mApplication;
    }
}
