/*
 * Turns an expiry given in seconds into epoch millis; 3600 gives now plus 3,600,000.
 */
package com.allatra.digipay.common.utility;

import java.util.Calendar;

public final class TimeUtils {

    public static long convertTokenExpiryToMillis(final int tokenExpireTime) {
        return Calendar.getInstance().getTimeInMillis() + tokenExpireTime*1000L;
    }
}
