package com.platform.usercenter;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import stubs.server.BackendServer;

/**
 * Robolectric runner for the program's tests: before Robolectric creates MainApplication it starts
 * the back-end stand-in (stubs/server) on loopback, once per JVM, and points the app's hosts at it
 * through the host settings (system properties). The server's classes and this runner are shared with
 * the sandbox, so a test reads the same server through {@link #server()}.
 */
public class AppTestRunner extends RobolectricTestRunner {
    private static BackendServer server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubs.server")
                .doNotAcquirePackage("com.google.gson")
                .doNotAcquireClass(AppTestRunner.class.getName())
                // The served WeChat SDK (class version 51 without stack map frames) fails the JVM's
                // verifier as it is; instrumented, its classes are written again with their frames.
                .addInstrumentedPackage("com.tencent.mm.opensdk")
                .build();
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            bootstrappedMethod.getDeclaringClass().getClassLoader()
                    .loadClass("com.platform.usercenter.Settle").getMethod("run").invoke(null);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("work left after the test failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(new File("stubs/server/data"));
            } catch (IOException e) {
                throw new IllegalStateException("back-end stand-in did not start", e);
            }
            server.applyHostProperties();
        }
        return server;
    }
}
