/* The device's AccountManager.getAuthTokenByFeatures, which Robolectric's AccountManager lacks (its
 * real code needs the system service). As the system does: with an account of the type, its token;
 * with none, the type's authenticator (the app's service declared for
 * android.accounts.AccountAuthenticator) is asked to add one and the screen it names is started from
 * the given activity. Registered in src/test/resources/robolectric.properties. */
package host;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.NetworkErrorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@Implements(AccountManager.class)
public class HostAccountManager extends ShadowAccountManager {

    @Implementation
    protected AccountManagerFuture<Bundle> getAuthTokenByFeatures(String accountType, String authTokenType,
            String[] features, Activity activity, Bundle addAccountOptions, Bundle getAuthTokenOptions,
            AccountManagerCallback<Bundle> callback, Handler handler) {
        Account[] accounts = getAccountsByType(accountType);
        if (accounts.length > 0) {
            return getAuthToken(accounts[0], authTokenType, getAuthTokenOptions, activity, callback, handler);
        }
        Bundle result;
        try {
            result = authenticator().addAccount(null, accountType, authTokenType, features, addAccountOptions);
        } catch (NetworkErrorException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = result == null ? null : result.getParcelable(AccountManager.KEY_INTENT);
        if (intent != null && activity != null) activity.startActivity(intent);
        // The add-account screen is still open: the request has no result yet.
        return new AccountManagerFuture<Bundle>() {
            public boolean cancel(boolean b) { return false; }
            public boolean isCancelled() { return false; }
            public boolean isDone() { return false; }
            public Bundle getResult() throws OperationCanceledException { throw new OperationCanceledException(); }
            public Bundle getResult(long t, TimeUnit u) throws OperationCanceledException { throw new OperationCanceledException(); }
        };
    }

    private static AbstractAccountAuthenticator authenticator() {
        Context app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("android.accounts.AccountAuthenticator").setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentServices(bind, 0).get(0);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
            IBinder binder = Robolectric.buildService(type, bind).create().get().onBind(bind);
            // the binder is the authenticator's Transport (an inner class): its outer instance
            Field outer = binder.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            return (AbstractAccountAuthenticator) outer.get(binder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
