/* The host's part of a run (what the device and the real server would give the app): the device
 * keystore stand-in, the backend stand-in on 127.0.0.1, the app's backend address pointed at it, and
 * the device's id.
 * Called by the start command and the tests before the app is created. */
package host;

import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

public final class Host {

    private static Backend backend;

    private Host() {}

    /** What the device itself holds: its ANDROID_ID. */
    public static void device() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4e60");
    }

    public static synchronized Backend backend() {
        if (backend == null) {
            AndroidKeyStoreProvider.install();
            backend = Backend.start();
            System.setProperty("digipay.base.url", backend.url());
        }
        return backend;
    }
}
