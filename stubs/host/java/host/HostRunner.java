/* The host's test runner: Robolectric, with the host's part set up before the app is created (the
 * keystore stand-in, the backend stand-in and the backend address: Host.backend()), the
 * manifest's content providers installed at start as a device does (FirebaseInitProvider,
 * FileProvider), the device's AccountManager (HostAccountManager), and each test in a fresh
 * process of the app (its singletons cleared). Used by the start command and the tests. */
package host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class HostRunner extends RobolectricTestRunner {

    private static final String[] SINGLETONS = {
            "com.allatra.digipay.persistence.database.DatabaseHelper.sInstance",
            "com.allatra.digipay.common.utility.SharedPrefsManager.INSTANCE",
            "com.allatra.digipay.common.utility.StaticLocalResource.INSTANCE"};

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Class<?>[] getExtraShadows(FrameworkMethod method) {
        return new Class<?>[] {HostAccountManager.class};
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.bootstrappedClass(Host.class).getMethod("backend").invoke(null);
        // Each test is a fresh process of the app: its singletons start empty.
        for (String singleton : SINGLETONS) {
            int dot = singleton.lastIndexOf('.');
            Field field = sandbox.getRobolectricClassLoader().loadClass(singleton.substring(0, dot)).getDeclaredField(singleton.substring(dot + 1));
            field.setAccessible(true);
            field.set(null, null);
        }
        Object testEnvironment = ((AndroidSandbox) sandbox).getTestEnvironment();
        testEnvironment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(testEnvironment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        sandbox.bootstrappedClass(Host.class).getMethod("device").invoke(null);
    }
}
