package com.platform.usercenter.configcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;

import com.platform.usercenter.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/** Cloud config: after an update from the server, a key lookup answers with the stored value. */
@RunWith(AppTestRunner.class)
public class UcConfigManagerTest {

    @Test
    public void lookupAnswersWithWhatTheServerGave() throws Exception {
        UcConfigManager manager = UcConfigManager.getInstance();
        manager.updateMapConfig(response -> { });
        String version = "";
        for (int i = 0; i < 200 && version.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            version = manager.getValue("privacyPolicyVersion", "", String.class);
        }
        assertEquals("5.0", version);
        assertFalse(AppTestRunner.server().requestsTo("api/client/v8.37/config/get").isEmpty());
        assertEquals(Boolean.TRUE, manager.getValue("missingKey", Boolean.TRUE, Boolean.class));
    }
}
