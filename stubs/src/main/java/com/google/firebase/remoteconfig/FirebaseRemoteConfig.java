/* Stand-in for Firebase Remote Config (firebase-config is not served here), old API. The "server" is
 * a static map a run sets with setServerValue/setServerValues. fetch() copies the server values as
 * they are now and always succeeds (the cache window is not modelled); activateFetched() makes the
 * fetched values the active ones. Getters read the active values; a missing key gives "", 0 or
 * false. */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static final Map<String, String> serverValues = new HashMap<>();

    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public static synchronized void setServerValue(String key, String value) {
        serverValues.put(key, value);
    }

    public static synchronized void setServerValues(Map<String, String> values) {
        serverValues.clear();
        serverValues.putAll(values);
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public synchronized FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    /** The argument is the cache expiration in seconds. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        synchronized (FirebaseRemoteConfig.class) {
            Map<String, String> copy = new HashMap<>(serverValues);
            synchronized (this) {
                fetched = copy;
            }
        }
        return Tasks.forResult(null);
    }

    /** Returns false when there is nothing fetched to activate. */
    public synchronized boolean activateFetched() {
        if (fetched == null) return false;
        active = fetched;
        fetched = null;
        return true;
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    public synchronized long getLong(String key) {
        String value = active.get(key);
        if (value == null) return 0L;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public synchronized boolean getBoolean(String key) {
        String value = active.get(key);
        if (value == null) return false;
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "1":
            case "true":
            case "t":
            case "yes":
            case "y":
            case "on":
                return true;
            default:
                return false;
        }
    }
}
