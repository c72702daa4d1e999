/*
 * Keeps app flags, the PIN, font scales, sync and version markers, a set of notification messages
 * and login credentials in one encrypted preference file. The constructor must succeed before any
 * other call, because it builds the master key, the preferences and the shared editor that every
 * setter writes through. Each setter puts its values and commits at once. Each getter reads with a
 * fixed default when the key is unset.
 */
package com.allatra.digipay.common.constant;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class SharedPrefManager {
    /**
     * This is the name of the encrypted preference file, and every key below is stored in it.
     */
    private final String PREF_NAME = "digipay";
    private final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private final String DIGIPAY_PIN = "DigipayPin";
    private final String PACKAGE_MANAGER = "PackageManager";
    private final String DATABASE_AGENT_BRANCH_DATE = "agent_branch_date";
    private final String DIGIPAY_PIN_SETUP = "digipay_pin_setup";
    private final String FONT_SCALE = "font_scale";
    private final String PREVIEW_FONT_SCALE = "preview_font_scale";
    private final String DATABASE_SYNC = "db_sync";
    private final String CURRENT_VERSION_CODE = "current_version_code";
    private final String IS_UPDATE_NOTIFICATION_SHOWN = "is_update_notification_shown";
    private final String IS_PROGRESS_SHOWN = "is_progress_shown";
    private final String NOTIFICATION_MESSAGE = "notification_message";
    private final String EMAIL = "email";
    private final String PASSWORD = "password";

    private SharedPreferences pref;
    /**
     * One editor is created in the constructor and reused by every setter, and each setter commits
     * right after its puts.
     */
    private SharedPreferences.Editor editor;
    private Context _context;
    private int PRIVATE_MODE = 0;

    public SharedPrefManager(Context context){
        this._context = context;

        MasterKey masterKey = null;
        try {
            // The master key uses AES256_GCM, and checked failures are rethrown as
            // IllegalStateException, so no manager exists with a null key or null preferences.
            masterKey = new MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }

        try {
            // Key names are encrypted with AES256_SIV, which is deterministic, so the same key
            // name always maps to the same stored entry, while values use AES256_GCM.
            pref = EncryptedSharedPreferences.create(
                    context,
                    PREF_NAME,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }

        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit writes synchronously on the calling thread, and every setter below follows the
        // same pattern.
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // The default is true, so a fresh install reports a first launch until false is stored.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setDigipayPin(String pin) {
        editor.putString(DIGIPAY_PIN, pin);
        editor.commit();
    }

    public String getDigipayPin() {
        // Returns null when no PIN has been stored.
        return pref.getString(DIGIPAY_PIN, null);
    }

    public void setDatabaseAgentBranchTime(Long time) {
        // A null argument stores the current epoch milliseconds, and a non-null value is unboxed
        // and stored as given.
        editor.putLong(DATABASE_AGENT_BRANCH_DATE, time==null?Calendar.getInstance().getTimeInMillis():time);
        editor.commit();
    }

    public long getDatabaseAgentBranchTime() {
        // With nothing stored, the default is the current time, so an unset value reads as now on
        // every call rather than as a fixed time.
        return pref.getLong(DATABASE_AGENT_BRANCH_DATE, Calendar.getInstance().getTimeInMillis());
    }

    public void setDigipayPinSetup(boolean isDigipayPinSetup) {
        editor.putBoolean(DIGIPAY_PIN_SETUP, isDigipayPinSetup);
        editor.commit();
    }

    public boolean isDigipayPinSetup() {
        return pref.getBoolean(DIGIPAY_PIN_SETUP, false);
    }

    public void setFontScale(float fontScale) {
        editor.putFloat(FONT_SCALE, fontScale);
        editor.commit();
    }

    public float getFontScale() {
        // The unset default is 1.15, unlike the preview scale's 1.0, so the two differ until both
        // are written.
        return pref.getFloat(FONT_SCALE, 1.15f);
    }

    public void setPreviewFontScale(float fontScale) {
        editor.putFloat(PREVIEW_FONT_SCALE, fontScale);
        editor.commit();
    }

    public float getPreviewFontScale() {
        return pref.getFloat(PREVIEW_FONT_SCALE, 1.0f);
    }

    public void setDbSync(boolean sync) {
        editor.putBoolean(DATABASE_SYNC, sync);
        editor.commit();
    }

    public boolean isDbSync() {
        return pref.getBoolean(DATABASE_SYNC, false);
    }

    public void setCurrentVersionCode(int versionCode) {
        editor.putInt(CURRENT_VERSION_CODE, versionCode);
        editor.commit();
    }

    public int getCurrentVersionCode() {
        // The default is zero when unset, so any positive stored version code compares greater
        // than a fresh install.
        return pref.getInt(CURRENT_VERSION_CODE, 0);
    }

    public void setIsUpdateNotificationShown(boolean notificationShown) {
        editor.putBoolean(IS_UPDATE_NOTIFICATION_SHOWN, notificationShown);
        editor.commit();
    }

    public boolean isUpdateNotificationShown() {
        return pref.getBoolean(IS_UPDATE_NOTIFICATION_SHOWN, false);
    }

    public void setIsProgressShown(boolean isProgressShown) {
        editor.putBoolean(IS_PROGRESS_SHOWN, isProgressShown);
        editor.commit();
    }

    public boolean isProgressShown() {
        return pref.getBoolean(IS_PROGRESS_SHOWN, false);
    }

    public void addNotificationMessage(String notificationMessage) {
        // Reads the stored set, or starts an empty one when none exists, adds the message and
        // writes the whole set back; adding an equal string twice keeps one copy.
        Set<String> messages = getNotificationMessages();
        if(messages == null){
            messages = new HashSet<>();
        }
        messages.add(notificationMessage);
        editor.putStringSet(NOTIFICATION_MESSAGE, messages);
        editor.commit();
    }

    public Set<String> getNotificationMessages() {
        // Returns null rather than an empty set when nothing is stored, so callers must check for
        // null.
        return pref.getStringSet(NOTIFICATION_MESSAGE, null);
    }

    public void clearNotificationMessages() {
        editor.putStringSet(NOTIFICATION_MESSAGE, null);
        editor.commit();
    }

    public void setCredentials(String email, String password) {
        // Email and password are written in the same commit, so both update together.
        editor.putString(EMAIL, email);
        editor.putString(PASSWORD, password);
        editor.commit();
    }

    public String getEmail() {
        // Each credential getter returns null when its value is unset.
        return pref.getString(EMAIL, null);
    }

    public String getPassword() {
        return pref.getString(PASSWORD, null);
    }
}
