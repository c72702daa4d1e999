/*
 * Acts as the app's entry screen: it first asks Play for an immediate update, and only when none
 * is started does launch() route the user to the landing page (returning users) or the welcome
 * screen (first launch). onCreate reads the first-launch flag, gets the account manager, stores
 * the device's Android ID on the application and starts the update check. If the update flow
 * returns without RESULT_OK, onActivityResult runs the check again. onResume asks the account
 * manager to check authentication for returning users.
 */
package com.allatra.digipay;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.common.constant.SharedPrefManager;
import com.allatra.digipay.ui.welcome_screen.LandingPageActivity;
import com.allatra.digipay.ui.welcome_screen.WelcomeActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import net.brineren.api.auth.DigipayAccountManager;

public class LauncherActivity extends BaseActivity {

    private static final int READ_PHONE_STATE_PERMISSION_CODE = 1;
    private static final int REQUEST_APP_UPDATE = 2002;
    private SharedPrefManager prefManager;
    private boolean isRequestingPermission = false;
    /**
     * Set once in onCreate from the first-launch flag; later changes to that flag by
     * launchHomeScreen do not affect it.
     */
    private boolean shouldCheckCredentials;

    private DigipayAccountManager digipayAccountManager;
    private TelephonyManager telephonyManager;

    /**
     * Only immediate updates are offered. While an update flow is shown, launch() is not called;
     * it runs only when no update applies, the lookup fails or the flow cannot be started.
     */
    private void checkAppUpdate() {
        final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // Besides a new immediate-allowed update, this also resumes a developer-triggered
            // update that is already running, so an interrupted install is shown again.
            if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                    || (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)) {

                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            this,
                            REQUEST_APP_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    // If the update screen cannot be started, the app continues as if no update
                    // existed.
                    launch();
                }
            } else {
                launch();
            }
        });

        // A failed lookup (for example, no Play services or no network) does not stop the app from
        // starting.
        appUpdateInfoTask.addOnFailureListener(e -> {
            launch();
        });
    }

    private void checkCredentials() {
        if (shouldCheckCredentials && !isRequestingPermission) {
            digipayAccountManager.checkUserAuthentication(this);
        }
    }

    private void deauthorizeUser() {
        try {
            this.digipayAccountManager.deauthorize();
        } catch (Exception e) {

        }
    }

    private void launch() {
        // Returning users are deauthorized, then sent to the landing page, and this activity
        // finishes so Back does not return to it. First-time users get the welcome screen and this
        // activity stays on the stack.
        if (!prefManager.isFirstTimeLaunch()) {
            this.digipayAccountManager.deauthorize();
            launchHomeScreen();
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), WelcomeActivity.class));
        }
    }

    private void launchHomeScreen() {
        // Clearing the flag makes the next start take the returning-user branch in launch and
        // enables the credential check.
        prefManager.setFirstTimeLaunch(false);
        startActivity(new Intent(getApplicationContext(), LandingPageActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed immediate update re-runs the whole check, which offers the update
        // again; RESULT_OK results are ignored here.
        if (resultCode != RESULT_OK) {
            if (requestCode == REQUEST_APP_UPDATE) {
                checkAppUpdate();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new SharedPrefManager(this);
        // Read before checkAppUpdate, whose callbacks may reach launchHomeScreen and clear the
        // flag.
        shouldCheckCredentials = !prefManager.isFirstTimeLaunch();

        this.digipayAccountManager = getPanaloApplication().getPanaloComponent().getPanaloAccountManager();
        this.telephonyManager =  (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        checkAppUpdate();

        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        DigipayApplication.getInstance().setDeviceID(android_id);

    }

    @Override
    protected void onResume() {
        super.onResume();
        checkCredentials();
    }
}
