/*
 * Exercises the password, OTP channel and font screens of SettingsActivity. They are reached
 * either through the More menu after sign-in or directly through the settings_screen extra that
 * the settings helper sets. Changes that persist in the backend use accounts reserved for one test
 * each. Success is checked by the toast, by AccountManager holding no account after the forced
 * logout, and by logging in again. Font scale is checked both on the running activity's
 * configuration and in SharedPrefManager.
 */
package com.allatra.digipay.ui.settings;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.constant.SharedPrefManager;
import com.allatra.digipay.ui.inapppin.activities.OldAppLockActivity;
import com.allatra.digipay.ui.main.MainActivity;
import com.allatra.digipay.ui.menu_items.More;
import com.allatra.digipay.ui.settings.activity.SettingsActivity;
import com.allatra.digipay.ui.settings.fragment.OTPChannelFragment;
import com.allatra.digipay.ui.settings.fragment.SettingsFragment;
import com.allatra.digipay.ui.settings.fragment.UpdateFontFragment;
import com.allatra.digipay.ui.settings.fragment.UpdatePasswordFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Security and display settings from the More tab: password, OTP channel, font size, the settings menu. */
@RunWith(HostRunner.class)
public class SettingsTest {

    private static SettingsActivity settings(String screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        // With no extra, the activity shows its default menu, SettingsFragment.
        if (screen != null) intent.putExtra("settings_screen", screen);
        return open(SettingsActivity.class, intent);
    }

    /**
     * Counts the accounts on the device: 1 while signed in, 0 after the logout that these screens
     * force.
     */
    private static int accounts() {
        return AccountManager.get(RuntimeEnvironment.getApplication()).getAccounts().length;
    }

    // password@example.com is reserved for this test: its password changes.
    @Test
    public void changePasswordAtTheStandInAndLogsOut() {
        MainActivity main = signIn("password@example.com");
        More.tapChild(main, main.getString(R.string.drawer_security_settings), main.getString(R.string.update_password));
        SettingsActivity settings = next(SettingsActivity.class);
        assertNotNull(fragment(settings, UpdatePasswordFragment.class));
        type(settings, R.id.old_password, PASSWORD);
        type(settings, R.id.new_password, "N3w-Passw0rd");
        type(settings, R.id.confirm_password, "N3w-Passw0rd");
        tap(settings, R.id.update_password);
        waitUntil(() -> "Password updated and automatically logout!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(settings.isFinishing());
        assertEquals(0, accounts());
        // The old password now fails with 401 and the new one logs in, so the change reached the
        // backend.
        assertEquals(401, More.login("password@example.com", PASSWORD).get("status").getAsInt());
        assertEquals(200, More.login("password@example.com", "N3w-Passw0rd").get("status").getAsInt());
    }

    @Test
    public void passwordChecksStopTheRequest() {
        SettingsActivity settings = settings("update_password");
        type(settings, R.id.old_password, PASSWORD);
        type(settings, R.id.new_password, "N3w-Passw0rd");
        // A confirmation that differs by one trailing character is caught locally and reported in
        // a dialog.
        type(settings, R.id.confirm_password, "N3w-Passw0rd!");
        tap(settings, R.id.update_password);
        androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.password_should_match),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());

        // Fields keep their text between steps, so each step resets what the previous step broke;
        // a single space counts as an empty old password.
        type(settings, R.id.old_password, " ");
        type(settings, R.id.confirm_password, "N3w-Passw0rd");
        tap(settings, R.id.update_password);
        assertEquals("Old Password is Empty", ShadowToast.getTextOfLatestToast());

        type(settings, R.id.old_password, PASSWORD);
        type(settings, R.id.new_password, "");
        type(settings, R.id.confirm_password, "");
        tap(settings, R.id.update_password);
        assertEquals("New Password is Empty", ShadowToast.getTextOfLatestToast());
        // None of the three refused attempts finishes the activity.
        assertFalse(settings.isFinishing());
    }

    // channel@example.com is reserved for this test: its OTP channel changes.
    @Test
    public void otpChannelChangesAtTheStandInAndLogsOut() {
        MainActivity main = signIn("channel@example.com");
        More.tapChild(main, main.getString(R.string.drawer_security_settings), main.getString(R.string.OTP));
        SettingsActivity settings = next(SettingsActivity.class);
        assertNotNull(fragment(settings, OTPChannelFragment.class));
        // The account starts on e-mail, and the SMS option already shows its number.
        assertTrue(((RadioButton) view(settings, R.id.email)).isChecked());
        assertEquals("09241234568", text(settings, R.id.tvSms));
        ((RadioButton) view(settings, R.id.sms)).setChecked(true);
        tap(settings, R.id.update);
        // Confirming the change asks for the password in a framework AlertDialog whose field is
        // reached by searching the view tree.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText password = findEditText(dialog.getWindow().getDecorView());
        password.setText(PASSWORD);
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Automatically logout and OTP Channel updated!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, accounts());
        // Logging in again shows the channel and contact that the backend now stores.
        JsonObject login = More.login("channel@example.com", PASSWORD).getAsJsonObject("body").getAsJsonObject("data");
        assertEquals("sms", login.get("otp_channel").getAsString());
        assertEquals("09241234568", login.get("contact_info").getAsString());
    }

    /**
     * Depth-first search of the view tree; returns the first EditText found, or null if there is
     * none.
     */
    private static EditText findEditText(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void choosingTheChannelAlreadySetSendsNothing() {
        signIn("agent@example.com");
        SettingsActivity settings = settings("OTP Channel");
        assertTrue(((RadioButton) view(settings, R.id.email)).isChecked());
        tap(settings, R.id.update);
        // Re-selecting the current channel only shows a toast: no password dialog appears, and the
        // account stays signed in.
        assertEquals("Email is already selected as OTP Channel", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowAlertDialog.getLatestDialog() instanceof android.app.AlertDialog);
        assertEquals(1, accounts());
    }

    @Test
    public void fontScaleIsStoredAndApplied() {
        MainActivity main = signIn("agent@example.com");
        More.tapChild(main, main.getString(R.string.drawer_display_settings), main.getString(R.string.font_size));
        // The started intent is taken from the application and launched by hand, so that the test
        // holds the controller.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("update_font", intent.getStringExtra("settings_screen"));
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((SeekBar) view(controller.get(), R.id.font_size_sb)).setProgress(5);
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is read from the controller again after idling, so the checks see whichever
        // instance it holds then.
        SettingsActivity preview = controller.get();
        assertEquals(1.15f, preview.getResources().getConfiguration().fontScale, 0.001f);
        assertNotNull(fragment(preview, UpdateFontFragment.class));
        assertEquals(5, ((SeekBar) view(preview, R.id.font_size_sb)).getProgress());
        tap(preview, R.id.update_font_btn);
        assertTrue(preview.isFinishing());
        // Saving finishes the activity and stores the scale for the app.
        assertEquals(1.15f, new SharedPrefManager(main).getFontScale(), 0.001f);
    }

    @Test
    public void settingsMenuOpensPasswordPinAndFont() {
        SettingsActivity settings = settings(null);
        assertNotNull(fragment(settings, SettingsFragment.class));
        // The PIN row starts the app lock activity instead of switching fragments.
        tap(settings, R.id.fragment_settings_linear_layout_update_pin);
        assertEquals(OldAppLockActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        tap(settings, R.id.fragment_settings_linear_layout_update_font);
        assertNotNull(fragment(settings, UpdateFontFragment.class));
        // The font row replaced the menu, so a fresh activity is opened to reach the password row.
        settings = settings(null);
        tap(settings, R.id.fragment_settings_linear_layout_update_password);
        assertNotNull(fragment(settings, UpdatePasswordFragment.class));
    }
}
