package com.platform.usercenter.net;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.oplus.nearx.track.TrackApi;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.vip.MainScreen;
import com.platform.usercenter.vip.repository.ApiDataRepository;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.BackendServer;

/**
 * The net monitor of the app's network stack: with the cloud config's netMonitorRate at 1, every
 * answered request is reported (NetMonitorInterceptor -> NetMonitorUploader -> the common-ext
 * provider's trace -> the track SDK of obus 127900) to the track upload endpoint.
 */
@RunWith(AppTestRunner.class)
public class NetMonitorTest {
    /** OBUS_ID_VALUE of NetMonitorUploader. */
    private static final long MONITOR_OBUS_ID = 127900L;

    @Test
    public void answeredRequestIsReportedToTheMonitorUpload() throws Exception {
        MainScreen.open(); // consent given: the trace goes to the track SDK, the config center goes online
        UcConfigManager config = UcConfigManager.getInstance();
        config.updateMapConfig(response -> { });
        assertTrue("netMonitorRate from the cloud config",
                MainScreen.waitFor(() -> config.getValue("netMonitorRate", 0.2d, Double.class) == 1d));

        LiveData<Resource<?>> result = (LiveData) new ApiDataRepository().update("{\"from\":\"monitor\"}");
        result.observeForever(r -> { });
        assertTrue(MainScreen.waitFor(() -> result.getValue() != null && Resource.isSuccessed(result.getValue().status)));

        BackendServer server = AppTestRunner.server();
        assertTrue("net_monitor event of the request uploaded", MainScreen.waitFor(() -> {
            TrackApi.t(MONITOR_OBUS_ID).flush();
            String uploaded = server.tracked().toString();
            return uploaded.contains("net_monitor") && uploaded.contains("api/client/app/upgrade/report")
                    && uploaded.contains("http_code");
        }));
    }
}
