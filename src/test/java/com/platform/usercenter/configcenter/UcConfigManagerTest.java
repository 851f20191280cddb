/*
 * One test drives the config singleton against the stub back end and waits until lookups return
 * the served values for both sources. It then makes the business path fail with 503 and the
 * key-value path answer an empty body, and builds a second ConfigMapManager over the same control
 * wrapper. That manager must still answer from what the first fetch stored.
 */
package com.platform.usercenter.configcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.manager.ConfigMapManager;
import com.platform.usercenter.configcenter.util.ConfigBizSpHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.vip.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.BackendServer;

/**
 * Cloud config: the business config and the cloud key-value config are fetched from their servers,
 * stored and looked up; with the servers down, or answering nothing, a new config center answers from
 * what was stored.
 */
@RunWith(AppTestRunner.class)
public class UcConfigManagerTest {
    private static final String BIZ = "api/client/v8.37/config/get";
    private static final String TECH_KV = "cloudconfig/YOUR_PRODUCT_ID/uc_tech_kv";

    /**
     * Overrides stay on the shared stub server until cleared, so dropping them after the test
     * gives the next test the default answers.
     */
    @After
    public void clearOverrides() {
        AppTestRunner.server().clearOverrides();
    }

    @Test
    public void lookupsAnswerWhatTheServersGaveAndWhatWasStoredWhenTheyAreDown() throws Exception {
        MainScreen.open(); // consent given, app in the foreground: the config center may go online
        BackendServer server = AppTestRunner.server();
        UcConfigManager manager = UcConfigManager.getInstance();
        // The callback is ignored here because the fetch completes on other threads; the wait
        // below polls the lookups instead.
        manager.updateMapConfig(response -> { });
        // Both defaults differ from the served values ("" against "5.0", 0.1 against 0.5), so the
        // wait ends only once both sources have been loaded.
        assertTrue(MainScreen.waitFor(() -> "5.0".equals(manager.getValue("privacyPolicyVersion", "", String.class))
                && manager.getValue("pageMonitorRate", 0.1, Double.class) == 0.5));
        assertFalse(server.requestsTo(BIZ).isEmpty());
        assertFalse(server.requestsTo(TECH_KV).isEmpty());
        assertEquals("5.0", ConfigBizSpHelper.getBizConfig(McBaseApp.getContext()).get("privacyPolicyVersion"));
        // A key neither server gave returns the default passed in.
        assertEquals(Boolean.TRUE, manager.getValue("missingKey", Boolean.TRUE, Boolean.class));

        server.override(BIZ, 503, "{}");
        server.override(TECH_KV, 200, ""); // an empty answer is no config: the stored rows stay
        // Counts taken before the restart, so the wait below counts only requests made by the new
        // manager.
        int bizCalls = server.requestsTo(BIZ).size();
        int kvCalls = server.requestsTo(TECH_KV).size();
        ConfigMapManager restarted = new ConfigMapManager(manager.getCloudConfigCtrlWrapper());
        // A thread-safe list, because the callback adds from a worker thread while the wait reads
        // it on the test thread.
        List<ConfigCommonResponse<?>> answers = new CopyOnWriteArrayList<>();
        restarted.updateMapConfig(answers::add);
        // At least two answers means one per source; a successful answer whose raw map holds the
        // string "0.5" shows the key-value rows were served despite the empty body.
        assertTrue(MainScreen.waitFor(() -> server.requestsTo(BIZ).size() > bizCalls
                && server.requestsTo(TECH_KV).size() > kvCalls && answers.size() >= 2
                && answers.stream().anyMatch(a -> a.isSuccess() && "0.5".equals(((Map<?, ?>) a.data).get("pageMonitorRate")))));
        assertEquals("5.0", restarted.getValue("privacyPolicyVersion", "", String.class));
        assertEquals(0.5, restarted.getValue("pageMonitorRate", 0.1, Double.class), 0);
        // A key not checked earlier also comes back from storage, as the raw string.
        assertEquals("[4,6,8,12,16]", restarted.getValue("memoryRange", "", String.class));
    }
}
