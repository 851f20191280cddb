package com.platform.usercenter.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import org.robolectric.RuntimeEnvironment;

import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcnetwork.NetworkModule;
import com.platform.usercenter.mws.http.WebViewCacheInterceptorInst;
import com.platform.usercenter.vip.repository.ApiDataRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's network stack (UCNetworkManager's module: app headers, cloud-config version header,
 * net monitor, and the HTTP-DNS setup with its per-host retry config from the cloud config server).
 */
@RunWith(AppTestRunner.class)
public class NetworkStackTest {
    /** The cloud config product of the network SDK (HeytapDnsConfig). */
    private static final String NET_PRODUCT = "62088";

    /** The config server (the back-end stand-in) gives the retry config of the network SDK's product. */
    @Before
    public void serveRetryConfig() {
        // The retryUrl matches the loopback host of the failing socket test, and retryCount 2
        // gives its expected count of 1 + 2 attempts.
        AppTestRunner.server().override("cloudconfig/" + NET_PRODUCT + "/retry_url", 200,
                "[{\"retryUrl\":\"127.0.0.1\",\"retryCount\":\"2\"}]");
    }

    @After
    public void clearOverrides() {
        AppTestRunner.server().clearOverrides();
    }

    /**
     * Unlike MessageCenterActivityTest's waitFor, idle() runs only tasks that are already due and
     * never moves the clock. There are up to 200 rounds of 50 ms, about 10 s.
     */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void appRequestReachesServerWithTheInterceptorsHeaders() throws Exception {
        BackendServer server = AppTestRunner.server();
        // The server's log is shared, so the count is taken first and only this test's call is
        // measured.
        int before = server.requestsTo("api/client/app/upgrade/report").size();
        LiveData<Resource<?>> result = (LiveData) new ApiDataRepository().update("{\"from\":\"test\"}");
        result.observeForever(r -> { });
        // Waits until the status leaves loading, then asserts success separately so that a failed
        // answer gives its own message.
        assertTrue(waitFor(() -> result.getValue() != null && !Resource.isLoading(result.getValue().status)));
        assertTrue("answered through the stack", Resource.isSuccessed(result.getValue().status));

        List<BackendServer.Call> calls = server.requestsTo("api/client/app/upgrade/report");
        assertEquals(before + 1, calls.size());
        // The last call for the path is the one just sent.
        BackendServer.Call call = calls.get(calls.size() - 1);
        Context context = RuntimeEnvironment.getApplication();
        // HeaderInterceptor with SecurityApkBizHeader
        assertEquals(context.getPackageName(), call.headers.getFirst("X-Client-Package"));
        String extApp = call.headers.getFirst("Ext-App");
        assertNotNull(extApp);
        // Only the ending "/" plus the package name is fixed. The part before it is not checked.
        assertTrue(extApp, extApp.endsWith("/" + context.getPackageName()));
        assertNotNull("Ext-Mobile", call.headers.getFirst("Ext-Mobile"));
        // CloudVersionCheckerInterceptor
        assertTrue(call.headers.containsKey(CloudVersionCheckerInterceptor.CLOUD_CONFIG_VER));
    }

    @Test
    public void failedHostIsRetriedAsTheRetryConfigSays() throws Exception {
        // The acceptor thread increments the count while the test thread reads it, hence an
        // AtomicInteger.
        AtomicInteger attempts = new AtomicInteger();
        // A host that takes the connection and drops it without an answer.
        try (ServerSocket failing = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            Thread acceptor = new Thread(() -> {
                // The loop ends when accept throws, which happens once try-with-resources closes
                // the socket at the end of the test.
                while (!failing.isClosed()) {
                    try (Socket socket = failing.accept()) {
                        // Each connection is counted and closed straight away by
                        // try-with-resources, so the client never gets an answer.
                        attempts.incrementAndGet();
                    } catch (IOException ignored) {
                        return;
                    }
                }
            });
            acceptor.start();
            String url = "http://127.0.0.1:" + failing.getLocalPort() + "/";
            NetworkModule module = UCNetworkManager.getNetworkBuilder(url).build();
            OkHttpClient client = module.providesOkHttpBuilder().build();
            try {
                // A synchronous call. It must throw an IOException once the first try and both
                // retries have failed.
                client.newCall(new Request.Builder().url(url + "api/client/app/upgrade/report").build()).execute();
                fail("the failing host answered");
            } catch (IOException expected) {
                // every try failed
            }
            // One try and the two retries of the config (HeyConfigExt's RetryInterceptor), not sent
            // again by CloudVersionCheckerInterceptor.
            assertEquals(1 + 2, attempts.get());

        }
    }

    /** A web page's pre-request (WebViewCacheInterceptor) frees its host once answered, so it can be pre-requested again. */
    @Test
    public void preRequestedPageCanBePreRequestedAgain() throws Exception {
        // The override gives pre/page a fixed answer on the shared server.
        BackendServer server = AppTestRunner.server();
        server.override("pre/page", 200, "{\"page\":1}");
        String url = server.baseUrl() + "pre/page";
        WebViewCacheInterceptorInst.getInstance().preRequest(url);
        // The first pre-request must reach the server exactly once.
        assertTrue(waitFor(() -> server.requestsTo("pre/page").size() == 1));
        // preRequest is repeated on every poll, because the host is only freed after the first
        // answer arrives. An early call may be turned away, and the loop keeps trying until a
        // second request lands.
        assertTrue("pre-requested again", waitFor(() -> {
            WebViewCacheInterceptorInst.getInstance().preRequest(url);
            return server.requestsTo("pre/page").size() >= 2;
        }));
    }
}
