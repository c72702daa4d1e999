/* Stand-in for Play Core 1.x's AppUpdateInfo (Play Core is not served here): whether an update is
 * available and which update types it allows. */
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {

    private final int updateAvailability;
    private final int[] allowedUpdateTypes;

    AppUpdateInfo(int updateAvailability, int[] allowedUpdateTypes) {
        this.updateAvailability = updateAvailability;
        this.allowedUpdateTypes = allowedUpdateTypes.clone();
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        for (int type : allowedUpdateTypes) if (type == appUpdateType) return true;
        return false;
    }
}
