/*
 * Logs an API failure's stack trace, then runs an optional completion callback so callers can end
 * loading state either way.
 */
package com.allatra.digipay.common;

public class ApiErrorHandler {
    public static void HandleError(Throwable e){
        // Passes null, so no callback runs.
        HandleError(e, null);
    }

    public static void HandleError(Throwable e, final Callback callback){
        e.printStackTrace();
        if(callback != null)
            callback.onDone();
    }

    public interface Callback{
        void onDone();
    }
}
