/*
 * Plugs the app into the Android account framework as an authenticator, which its companion
 * service hands to the system through its binder. Adding an account returns an intent that opens
 * the landing page. A token request first checks the token type, then looks in AccountManager's
 * cache and returns a cached token directly. If none is cached, it returns an intent for the login
 * screen instead. Each launched activity receives the AccountAuthenticatorResponse plus account
 * type, token type and, for token requests, account name as extras, so it can report its result
 * back to the caller.
 */
package com.allatra.digipay.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.allatra.digipay.ui.login.activity.LoginActivity;
import com.allatra.digipay.ui.welcome_screen.LandingPageActivity;

public class DigipayAccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * Kept so intents can target app activities and so getAuthToken can reach the AccountManager.
     */
    private Context context;
    /**
     * Extra keys put on the intents built below; the launched activities read them under these
     * same names.
     */
    public static final String ARG_ACCOUNT_TYPE = "arg_account_type";
    public static final String ARG_AUTH_TYPE = "arg_auth_type";
    public static final String ARG_ACCOUNT_NAME = "arg_account_name";
    public static final String ARG_IS_ADDING_NEW_ACCOUNT = "is_adding_new_account";
    /**
     * The only two token types getAuthToken accepts; any other type gets an error bundle back.
     */
    public static final String AUTHTOKEN_TYPE_FULL_ACCESS = "authtoken_type_full_access";
    public static final String AUTHTOKEN_TYPE_READ_ONLY= "authtoken_type_read_only";

    public DigipayAccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * {@inheritDoc}
     * Opens the landing page activity.
     */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        // The result bundle carries no account, only this intent; AccountManager launches it, and
        // the landing page finishes the flow through the response passed along below.
        final Intent intent = new Intent(context, LandingPageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ARG_ACCOUNT_TYPE, accountType);
        intent.putExtra(ARG_AUTH_TYPE, authTokenType);
        intent.putExtra(ARG_IS_ADDING_NEW_ACCOUNT, true);
        // The response travels inside the intent so the activity can deliver the new account or an
        // error back to whoever asked.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    /**
     * Returning null here, and in editProperties and confirmCredentials, hands the caller no
     * result bundle and no intent.
     */
    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String s, Bundle bundle) {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String s) {
        return null;
    }

    /**
     * {@inheritDoc}
     * If we already have authentication token stored in @AccountManager
     * returns it. Otherwise open LoginActivity so the user can try to sign in.
     */
    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        // Checked first, so an unknown type never touches AccountManager, for example a null-free
        // string such as "other" returns only KEY_ERROR_MESSAGE.
        if (!authTokenType.equals(AUTHTOKEN_TYPE_READ_ONLY) && !authTokenType.equals(AUTHTOKEN_TYPE_FULL_ACCESS)) {
            Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ERROR_MESSAGE, "invalid authTokenType");
            return result;
        }

        final AccountManager accountManager = AccountManager.get(context);
        // peekAuthToken only reads the token cached for this account and type; it does not start
        // any login or network call.
        String authToken = accountManager.peekAuthToken(account, authTokenType);

        // The stored password is read but not used.
        if (TextUtils.isEmpty(authToken)) {
            accountManager.getPassword(account);
        }

        // If we have authentication token stored then return it.
        if (!TextUtils.isEmpty(authToken)) {
            Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            return result;
        }

        // We don't have any authentication token stored so keep it simple and open LoginActivity
        // so the user can enter his email/password.
        final Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Same hand-off as in addAccount, with the account name added so the login screen can
        // prefill it.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        intent.putExtra(ARG_ACCOUNT_TYPE, account.type);
        intent.putExtra(ARG_AUTH_TYPE, authTokenType);
        intent.putExtra(ARG_ACCOUNT_NAME, account.name);

        final Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }


    @Override
    public String getAuthTokenLabel(String s) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        // An empty bundle, with no KEY_BOOLEAN_RESULT entry in it.
        return new Bundle();
    }
}
