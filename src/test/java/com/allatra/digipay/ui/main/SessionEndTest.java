/*
 * Drives the app under Robolectric through the ways a signed-in session ends: a confirmed logout
 * from the More menu, the inactivity prompt and its countdown, a refused banned login, and a
 * session closed after OTP failures made through raw HTTP calls to the test backend. Each test
 * signs in through the Jobs and SessionSteps helpers and reads the login state from the
 * application's account manager through signedIn. The last test checks that a connectivity dialog
 * closed with Back is started again by the next network broadcast.
 */
package com.allatra.digipay.ui.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;

import com.allatra.digipay.DigipayApplication;
import com.allatra.digipay.R;
import com.allatra.digipay.common.constant.SharedPrefManager;
import com.allatra.digipay.ui.common.ConnectivityDialog;
import com.allatra.digipay.ui.login.activity.LoginActivity;
import com.allatra.digipay.ui.otp.OTPActivity;
import com.allatra.digipay.ui.welcome_screen.LandingPageActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static com.allatra.digipay.ui.inapppin.SessionSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A7: the session ends by the user's logout, after inactivity, or when the server refuses it. */
@RunWith(HostRunner.class)
public class SessionEndTest {

    /**
     * The cast holds only while the test application is a DigipayApplication; any other class
     * throws ClassCastException.
     */
    private static DigipayApplication app() {
        return (DigipayApplication) RuntimeEnvironment.getApplication();
    }

    private static boolean signedIn() {
        return app().getPanaloComponent().getPanaloAccountManager().isLoggedIn();
    }

    /**
     * Clicks a DialogInterface.BUTTON_* button of the newest dialog, then idles the main looper so
     * work posted by the click runs before the caller asserts.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutFromTheMoreMenuEndsTheSession() {
        MainActivity main = signIn("merchant@example.com");
        ExpandableListView more = openMore(main, R.drawable.ic_logout);
        tapGroup(more, R.drawable.ic_logout);
        // The negative answer must leave the session intact before the positive answer is tried on
        // the same list.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(signedIn());
        tapGroup(more, R.drawable.ic_logout);
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(signedIn());
        // Logout must also drop the stored PIN, not only the account login.
        assertNull(new SharedPrefManager(main).getDigipayPin());
        assertTrue(main.isFinishing());
        next(LandingPageActivity.class);
    }

    @Test
    public void inactivityAsksThenCountsDownToLogout() throws InterruptedException {
        MainActivity main = signIn("agent@example.com");
        // the login answer's idle_time and auto_logout
        assertEquals(300000, app().getTimeOutInMillis());
        assertEquals(30000, app().getTimeLogoutMillis());
        // Advancing the looper clock by exactly the 300000 ms idle timeout brings up the
        // inactivity prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertTrue(signedIn());
        // a shorter logout window for the run; the countdown's tick comes late (a busy or sleeping device)
        app().setTimeLogoutMillis(2000);
        // A second full idle period raises the prompt again, now with the 2000 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300000));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Real sleep rather than looper time: 3100 ms outruns the 2000 ms window, so the countdown
        // must end at LoginActivity.
        Thread.sleep(3100);
        next(LoginActivity.class);
        assertFalse(signedIn());
    }

    @Test
    public void aBannedUserIsToldSoAtLogin() {
        LoginActivity login = openLogin();
        submitLogin(login, "banned@example.com", PASSWORD);
        // The refusal arrives later, so the test waits for any toast before reading its text.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("User is banned", ShadowToast.getTextOfLatestToast());
        assertFalse(signedIn());
    }

    /**
     * Reads headers as name, value pairs, so an odd count throws ArrayIndexOutOfBoundsException.
     * Only a 200 answer is parsed into last; any other code is returned and last keeps its old
     * body.
     */
    private static int post(String path, String json, String... headers) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend().url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        for (int i = 0; i < headers.length; i += 2) c.setRequestProperty(headers[i], headers[i + 1]);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        int code = c.getResponseCode();
        if (code == 200) {
            try (InputStream in = c.getInputStream()) {
                last = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        return code;
    }

    /**
     * Static and shared by all tests: the body of the latest 200 answer from post, null until one
     * arrives.
     */
    private static JsonObject last;

    /** Uses revoked@example.com, seeded for this test only: it ends deactivated. */
    @Test
    public void aSessionTheServerNoLongerAcceptsIsLoggedOut() throws Exception {
        String email = "revoked@example.com";
        submitLogin(openLogin(), email, PASSWORD);
        enterOtp(next(OTPActivity.class), backend().lastOtp(email));
        ActivityController<MainActivity> main = nextController(MainActivity.class);
        assertTrue(signedIn());
        // someone else logs in with the password and misses the OTP until the account is closed
        assertEquals(200, post("/api/v3/login", "{\"user\":{\"email\":\"" + email + "\",\"password\":\"" + PASSWORD + "\"}}"));
        // The token from the data object of the login answer authorises the OTP calls below.
        String session = last.getAsJsonObject("data").get("token").getAsString();
        // Three wrong codes under that token; each check reads the status field inside the body
        // kept in last, not the HTTP code post returns.
        for (int i = 0; i < 3; i++) {
            post("/api/v3/users/authenticate", "{\"otp_code\":\"x\"}", "authorization-email", email, "authorization-token", session);
            assertEquals(401, last.get("status").getAsInt());
        }
        // Recreating the activity runs its start-up again; with the account closed it must lead to
        // LoginActivity and the sign-in toast.
        main.recreate();
        next(LoginActivity.class);
        assertTrue(ShadowToast.showedToast("You need to sign in or sign up before continuing."));
        assertFalse(signedIn());
    }

    @Test
    public void theConnectivityDialogShowsAgainAfterTheBackButtonClosedIt() {
        MainActivity main = signIn("merchant@example.com");
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.networkConnectionReceiver.onReceive(main, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ActivityController<ConnectivityDialog> dialog = nextController(ConnectivityDialog.class);
        dialog.get().onBackPressed();
        // Back, then pause, stop and destroy, closes the dialog fully; the next broadcast must
        // start a fresh one.
        dialog.pause().stop().destroy();
        main.networkConnectionReceiver.onReceive(main, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        next(ConnectivityDialog.class);
    }
}
