/*
 * Covers the forgot-password screen, reached from the launcher through the welcome and landing
 * pages. A known e-mail brings the server's message in a titled dialog whose OK button closes the
 * screen. Malformed or unknown e-mails are refused. openForgotPassword and send are the shared
 * steps, and answer picks the result dialog out of all the dialogs shown.
 */
package com.allatra.digipay.ui.forgot_password;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.allatra.digipay.LauncherActivity;
import com.allatra.digipay.R;
import com.allatra.digipay.ui.forgot_password.activity.ForgotPasswordActivity;
import com.allatra.digipay.ui.welcome_screen.LandingPageActivity;
import com.allatra.digipay.ui.welcome_screen.WelcomeActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class ForgotPasswordTest {

    /**
     * Walks launcher, welcome and landing page in that order, and each next call expects the
     * activity started by the tap before it.
     */
    private static ForgotPasswordActivity openForgotPassword() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        tap(next(WelcomeActivity.class), R.id.get_started_btn);
        tap(next(LandingPageActivity.class), R.id.forgot_password_tv);
        ForgotPasswordActivity screen = next(ForgotPasswordActivity.class);
        waitUntil(() -> screen.findViewById(R.id.send_btn) != null);
        return screen;
    }

    private static void send(ForgotPasswordActivity screen, String email) {
        type(screen, R.id.email_tiet, email);
        tap(screen, R.id.send_btn);
    }

    @Test
    public void resetMailIsSentAndTheServersMessageShown() {
        ForgotPasswordActivity screen = openForgotPassword();
        send(screen, "agent2@example.com");
        waitUntil(() -> answer() != null);
        AlertDialog dialog = answer();
        assertEquals("Password reset instructions were sent to agent2@example.com.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An always-true condition just gives queued work a turn before the screen is checked for
        // finishing.
        waitUntil(() -> true);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emailIsCheckedThenAnUnknownOneGetsTheServersReason() {
        ForgotPasswordActivity screen = openForgotPassword();
        TextInputLayout til = view(screen, R.id.email_til);
        // An empty address and one without a dot in the domain get a field error without a
        // request. Only the third address reaches the server.
        send(screen, "");
        assertNotNull(til.getError());
        send(screen, "nobody@example");
        assertNotNull(til.getError());
        send(screen, "nobody@example.com");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("We could not find an account with that e-mail address.", ShadowToast.getTextOfLatestToast());
        // An unknown account is reported by a toast, and no result dialog is shown.
        assertNull(answer());
    }

    /** The dialog with the server's answer (the progress dialog is an AlertDialog too). */
    private static AlertDialog answer() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // The title is what separates the result from other alert dialogs. String.valueOf
            // turns a missing title into text instead of throwing.
            if (d instanceof AlertDialog && "Forgot Password".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) return (AlertDialog) d;
        }
        // Null when no result dialog is showing, which the unknown-e-mail test relies on.
        return null;
    }
}
