/*
 * Tracks one event while consent is off and one after it is on, flushes, then polls until the
 * back-end server has received the later event and no business event is left in either local
 * table. It then checks that the earlier event never reached the server.
 */
package com.oplus.nearx.track;

import static org.junit.Assert.assertFalse;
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

/** Event tracking: recorded events reach track/upload and leave the database; none is kept before consent. */
@RunWith(AppTestRunner.class)
public class TrackApiTest {
    private static final long APP_ID = UcStatisticsInit.DEFAULT_OBUS_ID;

    @Test
    public void eventsAreUploadedThenRemovedAndDroppedWithoutConsent() throws Exception {
        UcStatisticsInit.init(true, true);
        IPublicStatisticProvider provider = (IPublicStatisticProvider) RouterCenter.getInstance()
                .build("/PublicStatistic/provider").navigation();
        IPublicStatisticProvider.TraceApi api = provider.ucTraceApi(APP_ID);
        assertNotNull(api);
        TrackApi track = TrackApi.t(APP_ID);
        BackendServer server = AppTestRunner.server();

        // Turning consent on only between the two calls makes t3_event the only event allowed to
        // reach upload.
        api.cta(false);
        api.track("t3", "t3_before_consent", Collections.singletonMap("k", "v"));
        api.cta(true);
        api.track("t3", "t3_event", Collections.singletonMap("k", "v"));
        track.flush();
        // The upload and the deletion after it finish off this thread, so each is polled for
        // rather than checked once.
        assertTrue(waitFor(() -> server.tracked().toString().contains("t3_event")));
        assertTrue(waitFor(() -> stored(track) == 0));
        assertFalse(server.tracked().toString().contains("t3_before_consent"));
    }

    /**
     * Sums business-type rows in the all-network and the Wi-Fi tables, so zero means no such event
     * waits in either table.
     */
    private static int stored(TrackApi track) {
        int dataType = DataType.BIZ.value();
        return track.dao().countEvents(dataType, TrackEventAllNet.class)
                + track.dao().countEvents(dataType, TrackEventWifi.class);
    }

    /**
     * Tries up to 200 times with 50 ms sleeps, about 10 seconds in all. It returns false rather
     * than throwing, so the caller's assertTrue reports the failure.
     */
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
