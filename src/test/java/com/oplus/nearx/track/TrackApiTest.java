package com.oplus.nearx.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.oplus.nearx.track.internal.common.DataType;
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventAllNet;
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventWifi;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.UcStatisticsInit;
import router.RouterCenter;
import com.torlevex.usercenter.api.provider.IPublicStatisticProvider;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;

/** Event tracking: recorded events reach track/upload and leave the database; a failed upload keeps them. */
@RunWith(AppTestRunner.class)
public class TrackApiTest {
    private static final long APP_ID = UcStatisticsInit.DEFAULT_OBUS_ID;

    @Test
    public void eventsAreUploadedThenRemovedAndKeptWhenTheUploadFails() throws Exception {
        UcStatisticsInit.init(true, true);
        IPublicStatisticProvider provider = (IPublicStatisticProvider) RouterCenter.getInstance()
                .build("/PublicStatistic/provider").navigation();
        IPublicStatisticProvider.TraceApi api = provider.ucTraceApi(APP_ID);
        assertNotNull(api);
        api.enableNetRequest(true);
        TrackApi track = TrackApi.t(APP_ID);
        BackendServer server = AppTestRunner.server();
        server.override("track/upload", 503, "{\"code\":503}");
        try {
            api.track("t3", "t3_failed_event", Collections.singletonMap("k", "v"));
            assertTrue(waitFor(() -> stored(track) == 1));
            track.flush();
            assertTrue(waitFor(() -> !server.requestsTo("track/upload").isEmpty()));
            Thread.sleep(200);
            assertEquals(1, stored(track));
        } finally {
            server.clearOverrides();
        }

        api.track("t3", "t3_event", Collections.singletonMap("k", "v"));
        track.flush();
        assertTrue(waitFor(() -> server.tracked().toString().contains("t3_event")
                && server.tracked().toString().contains("t3_failed_event")));
        assertTrue(waitFor(() -> stored(track) == 0));
    }

    private static int stored(TrackApi track) {
        int dataType = DataType.BIZ.value();
        return track.dao().countEvents(dataType, TrackEventAllNet.class)
                + track.dao().countEvents(dataType, TrackEventWifi.class);
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
