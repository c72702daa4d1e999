/*
 * Tests the OTP screen after a password login: wrong codes use up attempts and end in
 * deactivation, and resend, once its countdown ends, gives a new code. Codes are tapped on the
 * keypad, and the right code is read from the backend so a wrong one can be derived from it. The
 * resend test moves the screen's start time back by reflection instead of waiting out the
 * countdown.
 */
package com.allatra.digipay.ui.otp;

import android.content.DialogInterface;
import android.view.View;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.login.activity.LoginActivity;
import com.allatra.digipay.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import androidx.appcompat.app.AlertDialog;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The OTP screen after a login. otp-lockout@example.com is a seeded user reserved for
 * {@link #wrongCodesCountDownThenDeactivate()}: it ends deactivated.
 */
@RunWith(HostRunner.class)
public class OtpTest {

    /**
     * Indexed by digit, so KEYS[7] is the 7 key.
     */
    private static final int[] KEYS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};

    private static OTPActivity loginWithOtp(String email) {
        LoginActivity login = openLogin();
        submitLogin(login, email, PASSWORD);
        return next(OTPActivity.class);
    }

    /** Taps the code on the keypad; the sixth digit sends it. */
    private static void key(OTPActivity otp, String code) {
        // c - '0' maps a digit char to its index, '4' giving 4; any non-digit falls outside 0..9
        // and throws ArrayIndexOutOfBoundsException.
        for (char c : code.toCharArray()) tap(otp, KEYS[c - '0']);
    }

    /**
     * Adds one to the first digit only, wrapping 9 to 0: "482913" gives "582913", "912345" gives
     * "012345", so the result never equals the code.
     */
    private static String wrong(String code) {
        return code.charAt(0) == '9' ? "0" + code.substring(1) : (char) (code.charAt(0) + 1) + code.substring(1);
    }

    @Test
    public void wrongCodesCountDownThenDeactivate() {
        String email = "otp-lockout@example.com";
        OTPActivity otp = loginWithOtp(email);
        String code = backend().lastOtp(email);
        // five digits send nothing (a code sent would count an attempt); the sixth sends it
        key(otp, wrong(code).substring(0, 5));
        assertEquals(View.GONE, otp.progressBar.getVisibility());
        key(otp, wrong(code).substring(5));
        waitUntil(() -> text(otp, R.id.error_message_tv).startsWith("Invalid"));
        assertEquals("Invalid OTP Code. You have 2 attempts left", text(otp, R.id.error_message_tv));
        // The hidden entry is emptied after a refused code, so the next key call starts from
        // nothing.
        assertEquals("", text(otp, R.id.pin_hidden_edittext));

        // A second wrong code leaves one attempt; a third ends in the deactivation dialog.
        key(otp, wrong(code));
        waitUntil(() -> text(otp, R.id.error_message_tv).contains("1 attempt left"));
        key(otp, wrong(code));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your account has been deactivated. Kindly check again later.",
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginActivity login = next(LoginActivity.class);
        waitUntil(() -> login.findViewById(R.id.email_tiet) != null);
        // The same credentials must now be refused with a deactivation toast.
        submitLogin(login, email, PASSWORD);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("deactivated"));
    }

    @Test
    public void resendAfterTheCountdownGivesANewCode() throws Exception {
        String email = "merchant@example.com";
        OTPActivity otp = loginWithOtp(email);
        String first = backend().lastOtp(email);
        String shown = text(otp, R.id.message_tv);
        // The shown text must name the mobile number and a reference number; the whole text is the
        // failure message.
        assertTrue(shown, shown.contains("09171234567") && shown.contains("Reference Number: REF"));
        assertEquals(View.GONE, otp.resendButton.getVisibility());

        // the countdown reads the wall clock: start it five minutes earlier
        Field start = OTPActivity.class.getDeclaredField("currentTime");
        start.setAccessible(true);
        // currentTime is private, so reflection moves the stored start back 300000 ms, five
        // minutes, and the countdown treats its time as spent.
        start.setLong(otp, start.getLong(otp) - 300_000);
        waitUntil(() -> otp.resendButton.getVisibility() == View.VISIBLE);
        tap(otp, R.id.resendButton);
        // The text changes once the new code is issued; only then is the backend's latest code
        // read.
        waitUntil(() -> !text(otp, R.id.message_tv).equals(shown));
        String code = backend().lastOtp(email);
        assertNotEquals(first, code);
        assertTrue(text(otp, R.id.message_tv).contains("Reference Number: REF"));
        // The new code must complete the login and open MainActivity.
        key(otp, code);
        next(MainActivity.class);
    }
}
