/*
 * Covers sign-in in five scenarios. An OTP login reaches the store with its balance. A wrong
 * password is reported by the server. The form runs its own checks before sending. A login without
 * OTP saves the token and passes through PIN set-up. A returning user is signed out at launch and
 * logs back in with biometrics. Balances are compared with what backend() holds and credentials
 * with the account saved in AccountManager. The biometric test depends on signIn having stored
 * credentials that the prompt later reuses.
 */
package com.allatra.digipay.ui.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.hardware.biometrics.BiometricManager;

import com.allatra.digipay.LauncherActivity;
import com.allatra.digipay.R;
import com.allatra.digipay.ui.inapppin.activities.AppLockActivity;
import com.allatra.digipay.ui.inapppin.activities.FinalSetAppLockActivity;
import com.allatra.digipay.ui.inapppin.activities.SetAppLockActivity;
import com.allatra.digipay.ui.login.activity.LoginActivity;
import com.allatra.digipay.ui.main.MainActivity;
import com.allatra.digipay.ui.otp.OTPActivity;
import com.allatra.digipay.ui.welcome_screen.LandingPageActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class SignInTest {

    @Test
    public void otpLoginReachesTheStoreWithTheBalance() {
        MainActivity main = signIn("agent@example.com");
        // the payment tests spend from this account: the store shows what the stand-in holds now
        String balance = "P " + new java.text.DecimalFormat("#,###.00").format(backend().balance("agent@example.com"));
        waitUntil(() -> main.findViewById(R.id.creditsTv) != null && text(main, R.id.creditsTv).equals(balance));
        assertEquals("Aling Nena Sari-Sari Store", text(main, R.id.nameTv));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = openLogin();
        submitLogin(login, "agent@example.com", "Wrong-pass1");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // Only checks, ignoring case, that the toast mentions the password.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().toLowerCase().contains("password"));
    }

    @Test
    public void formChecksEmailAndPasswordBeforeSending() {
        LoginActivity login = openLogin();
        // Empty and dotless addresses each get an e-mail error. A valid address with a short
        // password clears that error and flags the password instead.
        submitLogin(login, "", PASSWORD);
        assertNotNull(error(login, R.id.email_til));
        submitLogin(login, "agent.example.com", PASSWORD);
        assertNotNull(error(login, R.id.email_til));
        submitLogin(login, "agent@example.com", "Pw1!");
        assertNull(error(login, R.id.email_til));
        assertNotNull(error(login, R.id.password_til));
        // None of the refused forms may start another screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A user without OTP: the token goes into the account, then PIN set-up leads to the store. */
    @Test
    public void loginWithoutOtpSavesTheTokenAndOpensTheStoreThroughPinSetUp() {
        LoginActivity login = openLogin();
        submitLogin(login, "branch2@example.com", PASSWORD);
        SetAppLockActivity set = next(SetAppLockActivity.class);
        AccountManager am = AccountManager.get(RuntimeEnvironment.getApplication());
        // The first account of the app's type must carry the e-mail, the password and a
        // full-access token that starts with "Bearer ".
        Account[] accounts = am.getAccountsByType(login.getString(R.string.account_type));
        assertEquals("branch2@example.com", accounts[0].name);
        assertEquals(PASSWORD, am.getPassword(accounts[0]));
        assertTrue(am.peekAuthToken(accounts[0], "authtoken_type_full_access").startsWith("Bearer "));
        // Here the PIN screens are fed through their hidden text field instead of the keypad
        // buttons.
        type(set, R.id.pin_hidden_edittext, "2468");
        FinalSetAppLockActivity confirm = next(FinalSetAppLockActivity.class);
        type(confirm, R.id.pin_hidden_edittext, "2468");
        // Accepting the set-PIN confirmation stores the PIN, and the lock screen follows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppLockActivity unlock = next(AppLockActivity.class);
        type(unlock, R.id.pin_hidden_edittext, "2468");
        MainActivity main = next(MainActivity.class);
        // Waits for the grouped figure, such as 5,000, rather than the full formatted balance.
        waitUntil(() -> main.findViewById(R.id.creditsTv) != null && text(main, R.id.creditsTv).contains("5,000"));
        assertEquals("Santos Branch Makati", text(main, R.id.nameTv));
    }

    /**
     * A returning user is signed out at start and lands on the landing page; the credentials saved
     * by the OTP login then log in again through the biometric prompt.
     */
    @Test
    public void returningUserIsSignedOutThenLogsInWithBiometrics() {
        Application app = RuntimeEnvironment.getApplication();
        signIn("agent@example.com");
        AccountManager am = AccountManager.get(app);
        String type = app.getString(R.string.account_type);
        assertEquals(1, am.getAccountsByType(type).length);

        // Relaunching the app removes the saved account, so the count drops from 1 to 0.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        LandingPageActivity landing = next(LandingPageActivity.class);
        assertEquals(0, am.getAccountsByType(type).length);

        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        // Biometrics are made available before the login screen opens, since the prompt is awaited
        // right after it starts.
        tap(landing, R.id.login_btn);
        LoginActivity login = next(LoginActivity.class);
        waitUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        OTPActivity otp = next(OTPActivity.class);
        assertEquals("agent@example.com", otp.getIntent().getStringExtra(OTPActivity.EMAIL));
        // The biometric login fills the password field from the saved credentials before moving on
        // to OTP.
        assertEquals(PASSWORD, text(login, R.id.password_tiet));
        // The code entered is the last OTP the backend issued for this user.
        enterOtp(otp, backend().lastOtp("agent@example.com"));
        next(MainActivity.class);
    }

    /**
     * The TextInputLayout's error text, which is null when the field passed its check.
     */
    private static CharSequence error(LoginActivity login, int til) {
        return ((TextInputLayout) view(login, til)).getError();
    }
}
