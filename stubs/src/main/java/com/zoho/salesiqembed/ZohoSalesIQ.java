/* Stand-in for Zoho SalesIQ (the service's SDK is not served here): the chat support service is not
 * rebuilt; this records what the app gave it (application, keys, launcher properties) and whether
 * the launcher is to be shown, so a run can read it. */
package com.zoho.salesiqembed;

import android.app.Application;

import com.zoho.commons.LauncherProperties;

public class ZohoSalesIQ {

    private static Application application;
    private static String appKey;
    private static String accessKey;
    private static boolean launcherShown;
    private static LauncherProperties launcherProperties;

    private ZohoSalesIQ() {
    }

    public static void init(Application app, String appKey, String accessKey) {
        ZohoSalesIQ.application = app;
        ZohoSalesIQ.appKey = appKey;
        ZohoSalesIQ.accessKey = accessKey;
    }

    public static void showLauncher(boolean show) {
        launcherShown = show;
    }

    public static void setLauncherProperties(LauncherProperties properties) {
        launcherProperties = properties;
    }

    public static Application getApplication() {
        return application;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getAccessKey() {
        return accessKey;
    }

    public static boolean isLauncherShown() {
        return launcherShown;
    }
}
