/* The device's AccountManager for getAuthTokenByFeatures, which Robolectric's ShadowAccountManager
 * leaves to the framework code (it needs the system service and fails there). As the system does:
 * with one account of the type, its auth token; with none, the type's authenticator (the service the
 * manifest declares for android.accounts.AccountAuthenticator) is asked to add one, and the Intent it
 * answers is started from the calling activity. Installed by HostRunner. */
package host;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAccountManager;

import java.lang.reflect.Field;

@Implements(AccountManager.class)
public class HostAccountManager extends ShadowAccountManager {

    @RealObject
    private AccountManager realManager;

    @Implementation
    protected AccountManagerFuture<Bundle> getAuthTokenByFeatures(String accountType, String authTokenType,
            String[] features, Activity activity, Bundle addAccountOptions, Bundle getAuthTokenOptions,
            AccountManagerCallback<Bundle> callback, Handler handler) {
        Account[] accounts = realManager.getAccountsByType(accountType);
        if (accounts.length == 1) {
            return realManager.getAuthToken(accounts[0], authTokenType, getAuthTokenOptions, activity, callback, handler);
        }
        try {
            Bundle result = authenticator().addAccount(null, accountType, authTokenType, features, addAccountOptions);
            Intent intent = result == null ? null : result.getParcelable(AccountManager.KEY_INTENT);
            if (intent != null && activity != null) activity.startActivity(intent);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static AbstractAccountAuthenticator authenticator() throws Exception {
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(bind, 0).get(0);
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
        IBinder binder = Robolectric.buildService(type, bind).create().get().onBind(bind);
        // The binder is the authenticator's inner Transport, which holds the authenticator.
        Field outer = binder.getClass().getDeclaredField("this$0");
        outer.setAccessible(true);
        return (AbstractAccountAuthenticator) outer.get(binder);
    }
}
