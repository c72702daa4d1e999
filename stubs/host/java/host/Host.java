/* The host's part of a run (what the device and the real server would give the app): the device
 * keystore stand-in, the backend stand-in on 127.0.0.1, the app's backend address pointed at it, and
 * the device's id.
 * Called by the start command and the tests before the app is created. */
package host;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

public final class Host {

    private static Backend backend;

    private Host() {}

    /** What the device itself holds: its ANDROID_ID, the app's process named after its package, and a working (mobile) network. */
    public static void device() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4e60");
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), new NetworkCapabilities.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED).build());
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
