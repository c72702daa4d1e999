/*
 * Exercises the app PIN through five flows: set-up and confirmation after a login without OTP, the
 * change flow from the More menu's security group, sign-out after repeated wrong entries, the lock
 * shown when the user returns, and biometric unlock. The steps come from SessionSteps. The stored
 * PIN is read back through SharedPrefManager, so the tests check both the screens reached and what
 * was saved. Each screen is taken with next in the order the app starts them.
 */
package com.allatra.digipay.ui.inapppin;

import android.hardware.biometrics.BiometricManager;
import android.widget.ExpandableListView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.constant.SharedPrefManager;
import com.allatra.digipay.ui.inapppin.activities.AppLockActivity;
import com.allatra.digipay.ui.inapppin.activities.FinalSetAppLockActivity;
import com.allatra.digipay.ui.inapppin.activities.OldAppLockActivity;
import com.allatra.digipay.ui.inapppin.activities.SetAppLockActivity;
import com.allatra.digipay.ui.inapppin.listeners.PinsListener;
import com.allatra.digipay.ui.login.activity.LoginActivity;
import com.allatra.digipay.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static com.allatra.digipay.ui.inapppin.SessionSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A8: the app PIN, set after a login without OTP, changed from the More menu, asked for to unlock. */
@RunWith(HostRunner.class)
public class AppPinTest {

    /**
     * Read anew on every call, so it reflects what the PIN screens have written. It is null while
     * no PIN has been saved.
     */
    private static String storedPin() {
        return new SharedPrefManager(RuntimeEnvironment.getApplication()).getDigipayPin();
    }

    @Test
    public void pinSetAfterLoginIsConfirmedThenUnlocksTheStore() {
        submitLogin(openLogin(), "agent2@example.com", PASSWORD);
        keypad(next(SetAppLockActivity.class), "1357");
        FinalSetAppLockActivity confirm = next(FinalSetAppLockActivity.class);
        // A mismatch (1358 against 1357) saves nothing and leaves the confirm screen usable, so
        // the same screen then takes the right code.
        keypad(confirm, "1358");
        assertEquals("Pass code doesn't match", ShadowToast.getTextOfLatestToast());
        assertNull(storedPin());
        keypad(confirm, "1357");
        // The PIN is stored only once the confirmation dialog is accepted.
        confirmSetPin();
        assertEquals("1357", storedPin());
        AppLockActivity lock = next(AppLockActivity.class);
        keypad(lock, "1357");
        MainActivity main = next(MainActivity.class);
        // The extra is read with a default of false, so the assertion fails if the store was
        // opened without it.
        assertTrue(main.getIntent().getBooleanExtra(PinsListener.DISABLE_LOCK, false));
        waitUntil(() -> main.findViewById(R.id.creditsTv) != null && text(main, R.id.creditsTv).contains("500"));
    }

    @Test
    public void pinIsChangedFromTheSecurityMenu() {
        // loginAndSetPin returns the lock screen, and typing the same PIN there unlocks it into
        // the store.
        keypad(loginAndSetPin("branch@example.com", "1357"), "1357");
        ExpandableListView more = openMore(next(MainActivity.class), R.drawable.ic_security_settings);
        tapChild(more, R.drawable.ic_security_settings, R.drawable.ic_update_pin);
        OldAppLockActivity old = next(OldAppLockActivity.class);
        // The current PIN must be proven first. A wrong one (0000) keeps the same screen, which is
        // then reused for the right one.
        keypad(old, "0000");
        assertEquals("Pass code is incorrect", ShadowToast.getTextOfLatestToast());
        keypad(old, "1357");
        SetAppLockActivity set = next(SetAppLockActivity.class);
        // Choosing the current PIN again is refused with a toast, and the same set screen then
        // accepts 2468.
        keypad(set, "1357");
        assertEquals("That is your previous pass code. Please try a different pass code", ShadowToast.getTextOfLatestToast());
        keypad(set, "2468");
        keypad(next(FinalSetAppLockActivity.class), "2468");
        confirmSetPin();
        assertEquals("2468", storedPin());
        next(AppLockActivity.class);
    }

    @Test
    public void fiveWrongPinsLogTheUserOut() {
        AppLockActivity lock = loginAndSetPin("agent2@example.com", "1357");
        // Four wrong entries leave the user logged in. The fifth, below, signs them out and opens
        // the login screen.
        for (int i = 0; i < 4; i++) keypad(lock, "2222");
        assertTrue(lock.getPanaloApplication().getPanaloComponent().getPanaloAccountManager().isLoggedIn());
        keypad(lock, "2222");
        assertEquals(lock.getString(R.string.incorrect_pin), ShadowToast.getTextOfLatestToast());
        assertFalse(lock.getPanaloApplication().getPanaloComponent().getPanaloAccountManager().isLoggedIn());
        next(LoginActivity.class);
    }

    @Test
    public void theAppAsksForThePinWhenTheUserComesBack() throws InterruptedException {
        keypad(loginAndSetPin("agent2@example.com", "1357"), "1357");
        ActivityController<MainActivity> main = nextController(MainActivity.class);
        // A pause followed by a resume starts nothing. Only a stop, then time away, then a restart
        // brings up the lock.
        main.pause().resume();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        main.pause().stop();
        Thread.sleep(1500); // away from the app (the lock counts wall-clock time)
        main.restart().resume();
        AppLockActivity lock = next(AppLockActivity.class);
        // A wrong PIN keeps the lock screen open, and the right one finishes it.
        keypad(lock, "1111");
        assertFalse(lock.isFinishing());
        keypad(lock, "1357");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void aFingerprintUnlocksWithTheStoredPin() {
        // Before login, the biometric manager is set to report a strong authenticator and the
        // keyguard a secure device. That way the lock screen can offer the prompt as soon as it
        // opens.
        Object biometrics = org.robolectric.shadow.api.Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        ((org.robolectric.shadows.ShadowBiometricManager) biometrics).setCanAuthenticate(true);
        ((org.robolectric.shadows.ShadowBiometricManager) biometrics).setAuthenticatorType(
                BiometricManager.Authenticators.BIOMETRIC_STRONG);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.KeyguardManager.class)).setIsDeviceSecure(true);
        loginAndSetPin("agent2@example.com", "1357");
        waitUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // A successful biometric session unlocks without any typed PIN and opens the store with
        // the same flag as a typed unlock.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        MainActivity main = next(MainActivity.class);
        assertTrue(main.getIntent().getBooleanExtra(PinsListener.DISABLE_LOCK, false));
    }
}
