/* Stand-in for Play Core 1.x's AppUpdateManagerFactory (Play Core is not served here): no store is
 * asked. The update answer is "no update" (UPDATE_NOT_AVAILABLE) unless a run sets another with
 * setUpdateAvailability; an update that is set allows the types given with it. Each update flow the
 * app starts is recorded (getLastUpdateRequest); no store screen is shown. */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManagerFactory {

    /** An update flow the app asked for. */
    public static class UpdateRequest {
        public final AppUpdateInfo appUpdateInfo;
        public final int appUpdateType;
        public final Activity activity;
        public final int requestCode;

        UpdateRequest(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) {
            this.appUpdateInfo = appUpdateInfo;
            this.appUpdateType = appUpdateType;
            this.activity = activity;
            this.requestCode = requestCode;
        }
    }

    private static int updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
    private static int[] allowedUpdateTypes = new int[0];
    private static UpdateRequest lastUpdateRequest;

    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager() {
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                synchronized (AppUpdateManagerFactory.class) {
                    return Task.forResult(new AppUpdateInfo(updateAvailability, allowedUpdateTypes));
                }
            }

            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType,
                                                    Activity activity, int requestCode) {
                if (!appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) return false;
                synchronized (AppUpdateManagerFactory.class) {
                    lastUpdateRequest = new UpdateRequest(appUpdateInfo, appUpdateType, activity, requestCode);
                }
                return true;
            }
        };
    }

    public static synchronized void setUpdateAvailability(int availability, int... allowedTypes) {
        updateAvailability = availability;
        allowedUpdateTypes = allowedTypes.clone();
    }

    public static synchronized UpdateRequest getLastUpdateRequest() {
        return lastUpdateRequest;
    }

    public static synchronized void reset() {
        updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
        allowedUpdateTypes = new int[0];
        lastUpdateRequest = null;
    }
}
