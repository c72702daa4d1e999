/*
 * Offers two static hooks taking an Activity; both bodies are empty, so calls do nothing.
 */
package com.allatra.digipay.common.utility;

import android.app.Activity;

public class HockeyAppUtil {
  public static final void startCrashTracking(final Activity activity) {
  }

  public static final void startUsageTracking(final Activity activity) {
  }
}
