/* The host's test runner: Robolectric, with the host's part set up before the app is created (the
 * keystore stand-in, the backend stand-in and the backend address: Host.backend()), the
 * manifest's content providers installed at start as a device does (FirebaseInitProvider,
 * FileProvider), and the device's AccountManager (HostAccountManager). Used by the start command and the tests. */
package host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

public class HostRunner extends RobolectricTestRunner {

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
        Object testEnvironment = ((AndroidSandbox) sandbox).getTestEnvironment();
        testEnvironment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(testEnvironment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        sandbox.bootstrappedClass(Host.class).getMethod("device").invoke(null);
    }
}
