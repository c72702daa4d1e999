/*
 * Static helpers that start other apps from a given context, either a named package or the SIM
 * toolkit.
 */
package com.allatra.digipay.common.utility;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

public class Utility {

    /**
     * Tries the first SIM toolkit package, then the second, and returns null when neither has a
     * launch intent.
     */
    private static Intent getSimToolkitIntent(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent simToolKitLaunchIntent = packageManager.getLaunchIntentForPackage("com.android.simkit");
        if (simToolKitLaunchIntent == null) {
            simToolKitLaunchIntent = packageManager.getLaunchIntentForPackage("com.android.stk");
        }
        return simToolKitLaunchIntent;

    }

    public static void openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        Intent i = manager.getLaunchIntentForPackage(packageName);
        if (i != null) {
            // The launcher category is added to the intent the package manager returned before the
            // activity is started.
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
        } else {
            // When the package has no launch intent, a VIEW intent opens the package's store
            // details page in its place.
            Intent viewIntent =
                    new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(viewIntent);
        }
    }

    public static void openUssd(Context context) {
        Intent i = getSimToolkitIntent(context);
        if (i != null) {
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
        } else {
            // When no toolkit is found, the user sees only a short toast and nothing is thrown.
            Toast.makeText(context, "Error: Sim toolkit not found", Toast.LENGTH_SHORT).show();
        }
    }
}
