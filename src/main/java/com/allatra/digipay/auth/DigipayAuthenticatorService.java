/*
 * Exposes the account authenticator to the system's account framework: each bind builds a fresh
 * authenticator and returns its binder.
 */
package com.allatra.digipay.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class DigipayAuthenticatorService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        DigipayAccountAuthenticator authenticator = new DigipayAccountAuthenticator(this);
        return authenticator.getIBinder();
    }
}
