package com.zalvarix.comes.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

/**
 * The runner of the app's tests: each test method is a fresh start of the app, as the OS gives it. The app keeps
 * its state in statics (ARouter's tables, AppInstance's Application, the signed-in user), so each method gets a
 * sandbox (class loader) of its own, as a fresh process would; in it the stand-in server is started and the host
 * setting pointed at it, then Robolectric starts the Application from the manifest with its real onCreate. Bound
 * services are really created and bound.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // a configuration that differs by the method's name keys a sandbox of its own
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(method.getDeclaringClass().getName() + "$" + method.getName()).build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        System.setProperty("robolectric.bindRealServices", "true"); // a bound service is created and binds, as the OS does
        sandbox.bootstrappedClass(StandInServer.class).getMethod("get").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
