/*
 * Holds process-wide state for the app and starts its services when the process begins. onCreate
 * stores the static instance and sets up the chat launcher and RxJava's global error handler. It
 * then builds the account, API and app Dagger components in that order, asks for the Firebase
 * token, and registers activity callbacks. Those callbacks share lastTimeStamp and
 * temporaryDisableLock to decide when a resumed screen must pass through AppLockActivity, and they
 * start remote-config checks for a newer version and for clearing local data. Screens keep flow
 * values such as reference number, contact info and OTP channel here through plain getters and
 * setters.
 */
package com.allatra.digipay;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.NotificationCompat;
import androidx.multidex.MultiDex;
import androidx.work.Configuration;

import com.allatra.digipay.common.NavigationItem;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.common.constant.SharedPrefManager;
import com.allatra.digipay.common.constant.StringConstants;
import com.allatra.digipay.dagger.component.AccountComponent;
import com.allatra.digipay.dagger.component.ApiComponent;
import com.allatra.digipay.dagger.component.DaggerAccountComponent;
import com.allatra.digipay.dagger.component.DaggerApiComponent;
import com.allatra.digipay.dagger.component.DaggerDigipayComponent;
import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.dagger.module.ApiModule;
import com.allatra.digipay.dagger.module.AuthModule;
import com.allatra.digipay.dagger.module.DigipayApplicationModule;
import com.allatra.digipay.dagger.module.PreferenceModule;
import com.allatra.digipay.persistence.database.DatabaseUtil;
import com.allatra.digipay.ui.inapppin.activities.AppLockActivity;
import com.allatra.digipay.ui.main.MainActivity;
import com.github.anrwatchdog.ANRWatchDog;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.kayako.sdk.android.k5.core.Kayako;
import com.zoho.commons.LauncherProperties;
import com.zoho.salesiqembed.ZohoSalesIQ;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DigipayApplication extends Application {

    /**
     * Set in onCreate, so it holds the framework-created application object once the process has
     * started.
     */
    private static DigipayApplication instance = null;
    /**
     * Bound to the main looper, so the delayed task posted by enableLock runs on the UI thread, as
     * the lifecycle callbacks do.
     */
    private final Handler handler;
    private static final int GOOGLE_SERVICE_ERROR = 2404;
    private DigipayComponent mDigipayComponent;
    private AccountComponent accountComponent;
	private ApiComponent apiComponent;
    private String referenceNumber;
    private String contactInfo;
    private String deviceID = "";
    private String otpChannel;
    /**
     * A fixed id, so each later update notification replaces the one already shown instead of
     * stacking.
     */
    private static final int NOTIFICATION_ID = 888;
    private int timeOutInMillis = 1000 * 60;
    private int timeLogoutMillis = 1000 * 120;
    /**
     * Time of the last create, pause or resume of any activity; onActivityResumed compares against
     * it to tell a return to the app from a move between its own screens.
     */
    private long lastTimeStamp;
    private ANRWatchDog anrWatchDog;
    private SharedPrefManager prefManager;
    /**
     * While true, onActivityResumed skips the PIN screen; enableLock clears it after a delay.
     */
    private boolean temporaryDisableLock = false;
    private NavigationItem navigationItem = NavigationItem.STORE;

    @Inject
    Configuration workerConfiguration;

    public DigipayApplication() {
        this.handler = new Handler(Looper.getMainLooper());
        // ANRWatchDog's argument is its timeout in milliseconds, so the main thread counts as
        // stuck after 2 seconds without a response; it is only started at the end of onCreate.
        this.anrWatchDog = new ANRWatchDog(2000);
    }

    /**
     * Fetches remote config, cached for up to 15 * 60 = 900 seconds in release or 5 in debug, and
     * offers an update when current_version_code is higher than this build's; with VERSION_CODE
     * 232, a remote 233 shows the dialog and 232 does not. A failed fetch is only logged.
     */
    private void checkIfLatestVersion(Activity activity) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(BuildConfig.DEBUG).build();
        remoteConfig.setConfigSettings(configSettings);
        long cacheExpiration = BuildConfig.DEBUG ? 5 : 15 * 60;
        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        remoteConfig.activateFetched();
                        int setCurrentVersionCode = (int) remoteConfig.getLong("current_version_code");
                        if (setCurrentVersionCode > BuildConfig.VERSION_CODE) {
                            showUpdateDialog(activity);
                        }
                    } else {
                        Log.d("Digipay", "Failed to fetch data from remote config");
                    }
                });
    }

    /**
     * Counts only Wi-Fi and mobile networks as online; with no active network, or any other
     * network type, it returns false.
     */
    private boolean checkInternetConnection() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        return activeNetworkInfo != null && (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI
                || activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * Uses a 120-second cache, shorter than the other checks, so a new release is noticed soon
     * after the app starts.
     */
    private void checkLatestPushNotification() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(BuildConfig.DEBUG).build();
        remoteConfig.setConfigSettings(configSettings);

        long cacheExpiration = BuildConfig.DEBUG ? 0 : 60 * 2;

        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        remoteConfig.activateFetched();
                        int setCurrentVersionCode = (int) remoteConfig.getLong("current_version_code");

                        if (setCurrentVersionCode > BuildConfig.VERSION_CODE) {
                            // The stored flag makes the notification appear once for each period
                            // in which the remote version is ahead, not on every start.
                            if (!prefManager.isUpdateNotificationShown()) {
                                createUpdateNotification();
                            }
                            prefManager.setIsUpdateNotificationShown(true);
                        } else {
                            // Clearing the flag once this build has caught up lets the next newer
                            // version notify again.
                            prefManager.setIsUpdateNotificationShown(false);
                        }
                    } else {
                        Log.d("Digipay", "Failed to fetch data from remote config");
                    }
                });
    }

    /**
     * Builds a notification that opens the store listing for this app when tapped.
     */
    private void createUpdateNotification() {
        // Drops ".dev" so a dev build opens the release listing, e.g. "com.allatra.digipay.dev"
        // becomes "com.allatra.digipay".
        String appName = getPackageName().replace(".dev", "");
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName));
            if (intent.resolveActivity(getPackageManager()) == null) {
                throw new android.content.ActivityNotFoundException();
            }
        } catch (android.content.ActivityNotFoundException anfe) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName));
        }

        // FLAG_ONE_SHOT lets the intent fire only once; FLAG_IMMUTABLE stops the receiver from
        // changing it.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "digipay_channel")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentText(getString(R.string.please_update_to_latest))
                .setContentIntent(pendingIntent)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // Both branches set the same small icon; the tint colour is only applied from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.ic_logo);
            notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        } else {
            notificationBuilder.setSmallIcon(R.drawable.ic_logo);
        }

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    /**
     * Splits a "||"-separated list of version codes, e.g. "230||232" gives [230, 232]; any part
     * that is not an integer makes parseInt throw NumberFormatException. Callers must not pass an
     * empty string, since "" splits to [""] and fails to parse.
     */
    private List<Integer> getAppVersions(String setAppVersionCode) {
        List<Integer> versionList = new ArrayList<>();
        String[] stringVersionsArray = setAppVersionCode.split("\\|\\|");

        for (String version : stringVersionsArray) {
            versionList.add(Integer.parseInt(version));
        }
        return versionList;
    }

    /**
     * Returns the object that onCreate stored; the double-checked block only builds one when no
     * instance has been stored yet.
     */
    public static DigipayApplication getInstance() {
        if (instance == null) {
            synchronized (DigipayApplication.class) {
                if (instance == null) {
                    instance = new DigipayApplication();
                }
            }
        }
        return instance;
    }

    /**
     * The order matters: apiComponent and the app component both take accountComponent, and the
     * app component also takes apiComponent, so each must exist before the next is built.
     */
    private void initDependencies() {
        accountComponent = DaggerAccountComponent.builder()
                .authModule(new AuthModule(this))
                .build();

        apiComponent = DaggerApiComponent.builder()
                .accountComponent(accountComponent)
                .apiModule(new ApiModule())
                .build();

        mDigipayComponent = preparePanaloComponent();
    }

    /**
     * Clears all local data once when remote config asks for it, cached for up to 5 * 3 * 60 = 900
     * seconds in release. The dbSync flag records that the wipe has been done, and
     * onActivityCreated resets it whenever the installed version code changes.
     */
    private void syncDatabase() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(BuildConfig.DEBUG).build();
        remoteConfig.setConfigSettings(configSettings);
        long cacheExpiration = BuildConfig.DEBUG ? 5 : 5 * 3 * 60;
        remoteConfig.fetch(cacheExpiration)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            remoteConfig.activateFetched();
                            boolean getAutoSync = remoteConfig.getBoolean("db_auto_sync");
                            String setAppVersionCode = remoteConfig.getString("sync_app_version_code");

                            // Turning auto-sync off remotely resets the flag, so turning it back
                            // on later wipes again.
                            if (!getAutoSync) prefManager.setDbSync(false);

                            if (getAutoSync && !prefManager.isDbSync()) {
                                // A non-empty list limits the wipe to the listed builds: with
                                // "230||232" and VERSION_CODE 232 the data is deleted; with
                                // "230||231" nothing happens and the flag stays false. An empty
                                // string wipes data on every build.
                                if (!setAppVersionCode.isEmpty()) {
                                    List<Integer> appVersionsList = getAppVersions(setAppVersionCode);
                                    for (Integer version : appVersionsList) {
                                        if (BuildConfig.VERSION_CODE == version) {
                                            DatabaseUtil.deleteAllData(getPanaloComponent());
                                            Log.d("Digipay", "AutoSync success");
                                            prefManager.setDbSync(true);
                                            // Stops at the first matching code, so a duplicate in
                                            // the list cannot trigger a second delete.
                                            return;
                                        }
                                    }
                                } else {
                                    DatabaseUtil.deleteAllData(getPanaloComponent());
                                    Log.d("Digipay", "AutoSync success");
                                    prefManager.setDbSync(true);
                                }
                            }
                        } else {
                            Log.d("Digipay", "Failed to fetch data from remote config");
                        }
                    });
    }

    private DigipayComponent preparePanaloComponent() {
        return DaggerDigipayComponent.builder()
                .digipayApplicationModule(new DigipayApplicationModule(this))
                .preferenceModule(new PreferenceModule())
                .accountComponent(accountComponent)
                .apiComponent(apiComponent)
                .build();
    }

    /**
     * The listener needs accountComponent, so this may only run after initDependencies.
     */
    private void retrieveFirebaseToken() {
        FirebaseInstanceId.getInstance()
                .getInstanceId()
                .addOnCompleteListener(task -> {
                    if (checkInternetConnection()) {
                        try {
                            // getResult throws when the task failed; the catch turns that into a
                            // Crashlytics log line, so no token is stored. Without a Wi-Fi or
                            // mobile connection, the result is dropped without being read.
                            String firebaseId = task.getResult().getToken();
                            accountComponent.getPanaloAccountManager().setFirebaseId(firebaseId);
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().log(e.getMessage());
                        }
                    }
                });
    }

    private void showUpdateDialog(Activity activity) {
        // The fetch completes asynchronously, so the activity may be gone by then; showing a
        // dialog on a destroyed or finishing activity would fail to attach its window.
        if(!activity.isDestroyed() && !activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.new_update_available)
                    .setMessage(R.string.please_update_to_latest)
                    .setPositiveButton(R.string.update, (dialog, which) -> {
                        // Same ".dev" stripping as in createUpdateNotification; here the fallback
                        // to the web URL relies on the exception thrown by startActivity.
                        String appName = getPackageName().replace(".dev", "");
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
                        }
                    })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {}).show();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super so the base context exists; MultiDex must be installed before any
        // class from a secondary dex file is loaded.
        MultiDex.install(this);
    }

    /**
     * The token is requested when the availability task completes, whether it succeeded or not.
     */
    public void checkGooglePlayServicesAvailable(final Activity activity) {
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity)
                .addOnCompleteListener(task -> retrieveFirebaseToken());
    }

    /**
     * Re-enables the PIN lock timeOut milliseconds from now; temporaryDisableLock(true) is the
     * matching call that turns it off.
     */
    public void enableLock(long timeOut) {
        handler.postDelayed(() -> temporaryDisableLock = false, timeOut);
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public String getDeviceID() {
        deviceID = deviceID;
        return deviceID;
    }

    public NavigationItem getNavigationItem() {
        return navigationItem;
    }

    public String getOtpChannel() {
        return otpChannel;
    }

    public DigipayComponent getPanaloComponent() {
        return mDigipayComponent;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public int getTimeLogoutMillis() {
        return timeLogoutMillis;
    }

    public int getTimeOutInMillis() {
        return timeOutInMillis;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so anything started below that reads getInstance sees this object.
        instance = this;
        ZohoSalesIQ.init(this,
                getString(R.string.zoho_chat_app_key),
                getString(R.string.zoho_chat_access_key));

        ZohoSalesIQ.showLauncher(true);
        LauncherProperties launcherProperties = new LauncherProperties(2);
        launcherProperties.setIcon(AppCompatResources.getDrawable(this, R.drawable.ic_chat));
        launcherProperties.setX(10);
        ZohoSalesIQ.setLauncherProperties(launcherProperties);

        // Global handler for RxJava errors that no subscriber can receive; without it such errors
        // would reach the thread's default handler. The wrapped cause is unwrapped first so the
        // checks below see the real exception type.
        RxJavaPlugins.setErrorHandler(e -> {
            if (e instanceof UndeliverableException) {
                e = e.getCause();
            }
            if ((e instanceof java.io.IOException)) {
                // Network errors are ignored
                return;
            }
            if ((e instanceof InterruptedException)) {
                // Interruptions are ignored
                return;
            }
            // Errors that signal bugs are passed on to the current thread's uncaught-exception
            // handler, as if they had not been caught.
            if ((e instanceof NullPointerException)
                            || (e instanceof IllegalArgumentException)) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                return;
            }
            if ((e instanceof IllegalStateException)) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                return;
            }
            // Any other error is only logged
            if (e != null && e.getMessage() != null) {
                FirebaseCrashlytics.getInstance().log(e.getMessage());
            }
        });

        // Starting the clock here keeps the first onActivityResumed from measuring against zero
        // and showing the lock screen at once.
        lastTimeStamp = System.currentTimeMillis();
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!BuildConfig.DEBUG);
        // Must run before retrieveFirebaseToken, whose callback uses accountComponent.
        initDependencies();
        Kayako.initialize(this);
        retrieveFirebaseToken();
        // Must exist before checkLatestPushNotification and before any activity callback, since
        // both read it.
        prefManager = new SharedPrefManager(this);

        checkLatestPushNotification();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // A new screen refreshes the timestamp, so a move from one of the app's screens to
                // another never counts as time away.
                lastTimeStamp = System.currentTimeMillis();

                if (activity instanceof BaseActivity) {
                    // A changed stored version code means the app was updated; resetting dbSync
                    // lets syncDatabase wipe again for the new build.
                    if (prefManager.getCurrentVersionCode() != BuildConfig.VERSION_CODE) {
                        prefManager.setCurrentVersionCode(BuildConfig.VERSION_CODE);
                        prefManager.setDbSync(false);
                    }
                }

                // The update and data-wipe checks run each time MainActivity is created, not on
                // every screen.
                if (activity instanceof MainActivity) {
                    checkIfLatestVersion(activity);
                    syncDatabase();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long currentTimeStamp = System.currentTimeMillis();
                // Example: a screen pauses at t = 10 000 ms and is resumed at 11 500 ms, so
                // timeRunning = 1 500 > 1000 and the lock screen opens; moving between screens
                // inside the app refreshes the stamp in pause and create, so the gap stays under a
                // second.
                long timeRunning = currentTimeStamp - lastTimeStamp;
                // Back after more than a second away from the app (no screen of it was paused or
                // created meanwhile): ask for the PIN, unless a screen turned the lock off for a
                // step that leaves the app, or no PIN is set.
                if (timeRunning > 1000 && !temporaryDisableLock && prefManager.getDigipayPin() != null
                        && !(activity instanceof AppLockActivity)) {
                    // Excluding AppLockActivity itself keeps its own resume from starting another
                    // copy of it.
                    activity.startActivity(new Intent(activity, AppLockActivity.class)
                            .putExtra(StringConstants.FROM_PAUSE, true));
                }

                // Refreshed after the check so the next resume measures from this one.
                lastTimeStamp = System.currentTimeMillis();
            }

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {
                // Marks when the user left the current screen; the next resume measures from here.
                lastTimeStamp = System.currentTimeMillis();
            }
            @Override
            public void onActivityStopped(Activity activity) {
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        // On a stall, the listener only writes log lines.
        anrWatchDog.setANRListener(error -> {
                    Log.e( "ANR-Watchdog", "Detected Application Not Responding!");
                    Log.i( "ANR-Watchdog", "Error was successfully serialized");
                }).start();
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setNavigationItem(NavigationItem navigationItem) {
        this.navigationItem = navigationItem;
    }

    public void setOtpChannel(String otpChannel) {
        this.otpChannel = otpChannel;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setTimeLogoutMillis(int timeLogoutMillis) {
        this.timeLogoutMillis = timeLogoutMillis;
    }

    public void setTimeOutInMillis(int timeOutInMillis) {
        this.timeOutInMillis = timeOutInMillis;
    }

    /**
     * Called before a step that leaves the app, so coming back does not ask for the PIN;
     * enableLock clears it again.
     */
    public void temporaryDisableLock(boolean temporaryDisableLock) {
        this.temporaryDisableLock = temporaryDisableLock;
    }
}
