/* The host's part of a run (what the device and the real server would give the app): the device
 * keystore stand-in, the backend stand-in on 127.0.0.1, and the app's backend address pointed at it.
 * Called by the start command and the tests before the app is created. */
package host;

public final class Host {

    private static Backend backend;

    private Host() {}

    public static synchronized Backend backend() {
        if (backend == null) {
            AndroidKeyStoreProvider.install();
            backend = Backend.start();
            System.setProperty("digipay.base.url", backend.url());
        }
        return backend;
    }
}
