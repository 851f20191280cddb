package com.platform.usercenter.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.main.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.server.BackendServer;

/**
 * Host switching of the app's network stack (HostInterceptImpl): a request's "business_type"
 * header sends it to that business's server. The app runs as a build for the new-dev environment
 * (manifest meta-data uc_env = 3), the one in which the switched requests use plain http.
 */
@RunWith(AppTestRunner.class)
@Config(application = HostSwitchingTest.NewDevEnvApplication.class)
public class HostSwitchingTest {

    /** The program's application, started with the environment meta-data of a new-dev build. */
    public static class NewDevEnvApplication extends MainApplication {
        @Override
        protected void attachBaseContext(Context base) {
            ApplicationInfo info = shadowOf(base.getPackageManager())
                    .getInternalMutablePackageInfo(base.getPackageName()).applicationInfo;
            if (info.metaData == null) {
                info.metaData = new Bundle();
            }
            info.metaData.putInt("uc_env", 3);
            super.attachBaseContext(base);
        }
    }

    @Test
    public void requestWithBusinessTypeGoesToThatBusinessHost() throws Exception {
        BackendServer server = AppTestRunner.server();
        String path = "api/client/v8.35/desktop/icon/list";
        int before = server.requestsTo(path).size();
        // A client of the stack for a host that does not resolve: only the switch can answer.
        OkHttpClient client = UCNetworkManager.getNetworkBuilder("http://uc-origin.invalid/").build()
                .providesOkHttpBuilder().build();
        Request request = new Request.Builder().url("http://uc-origin.invalid/" + path)
                .header("business_type", "vip").build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(200, response.code());
            assertEquals("http", response.request().url().scheme());
            assertEquals("/" + path, response.request().url().encodedPath());
        }
        List<BackendServer.Call> calls = server.requestsTo(path);
        assertEquals(before + 1, calls.size());
        assertEquals("vip", calls.get(calls.size() - 1).headers.getFirst("business_type"));
    }
}
