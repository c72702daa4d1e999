package com.allatra.digipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allatra.digipay.ui.login.activity.LoginActivity;
import com.allatra.digipay.ui.main.MainActivity;
import com.allatra.digipay.ui.otp.OTPActivity;
import com.allatra.digipay.ui.welcome_screen.LandingPageActivity;
import com.allatra.digipay.ui.welcome_screen.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import host.Backend;
import host.Host;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does, for the tests: open the screens the app starts, type, tap, and wait for the
 * backend stand-in's answers (they arrive on other threads and are posted to the main looper).
 */
public final class Jobs {

    public static final String PASSWORD = "Passw0rd!";

    private Jobs() {}

    public static Backend backend() {
        return Host.backend();
    }

    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            // the app's own clock moves with the real one here, so delayed steps (a splash) run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the next screen the app started, skipping others, as the system would show it. */
    public static <T extends Activity> T next(Class<T> screen) {
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return open(screen, started[0]);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static <T extends View> T view(Activity activity, int id) {
        T view = activity.findViewById(id);
        if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        return view;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) view(activity, id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        view(activity, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    /** Starts the app as the launcher does and goes through welcome and landing to the login form. */
    public static LoginActivity openLogin() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        WelcomeActivity welcome = next(WelcomeActivity.class);
        tap(welcome, R.id.get_started_btn);
        LandingPageActivity landing = next(LandingPageActivity.class);
        tap(landing, R.id.login_btn);
        LoginActivity login = next(LoginActivity.class);
        waitUntil(() -> login.findViewById(R.id.email_tiet) != null);
        return login;
    }

    public static void submitLogin(LoginActivity login, String email, String password) {
        type(login, R.id.email_tiet, email);
        type(login, R.id.password_tiet, password);
        tap(login, R.id.login_btn);
    }

    /** Types the OTP the backend stand-in issued on the OTP screen's keypad field. */
    public static void enterOtp(OTPActivity otp, String code) {
        type(otp, R.id.pin_hidden_edittext, code);
    }

    /** Signs a seeded user with OTP in through the real screens; returns the store. */
    public static MainActivity signIn(String email) {
        LoginActivity login = openLogin();
        submitLogin(login, email, PASSWORD);
        OTPActivity otp = next(OTPActivity.class);
        enterOtp(otp, backend().lastOtp(email));
        return next(MainActivity.class);
    }
}
