/*
 * Writes one upload record whose JSON carries a file key, ages its file past expiry and runs
 * checkAllRecord. The test then polls the backend server's request log for a delete call carrying
 * that key and checks that the record file is gone. The sync manager is set up first, with the DNS
 * host as its debug server host, so that the request reaches the test server.
 */
package com.heytap.cloud.sdk.cloudstorage.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.heytap.cloud.sdk.cloudstorage.common.OCloudSdkOptions;
import com.heytap.cloud.sdk.cloudstorage.common.OCloudSyncManager;
import com.heytap.cloud.sdk.cloudstorage.http.HostProvider;
import com.heytap.cloud.sdk.cloudstorage.utils.MD5Utils;
import com.platform.usercenter.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubs.server.BackendServer;

/** Upload records: an expired record asks the server to drop what its upload left, then goes. */
@RunWith(AppTestRunner.class)
public class FileRecorderTest {

    @Test
    public void expiredRecordAsksTheServerToDeleteItsCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OCloudSyncManager.getInstance().init(app, new OCloudSdkOptions()
                .setDeviceId("device").setDebugServerHost(HostProvider.getDnsHost()));
        FileRecorder recorder = new FileRecorder(new File(app.getCacheDir(), "records").getPath());
        recorder.set("upload", "{\"key\":\"file-key\",\"file_path\":\"/data/a.log\"}"
                .getBytes(StandardCharsets.UTF_8));
        // The record is stored under the MD5 of its key inside the recorder's directory, so this
        // is the file that set wrote.
        File record = new File(recorder.mDirectory, MD5Utils.calcMd5("upload"));
        // Back-dates the record by four days: 4 × 24 × 60 × 60 × 1000 = 345,600,000 ms before now.
        record.setLastModified(System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000);

        recorder.checkAllRecord();

        BackendServer server = AppTestRunner.server();
        List<BackendServer.Call> calls = server.requestsTo("logservice/v1/delete");
        // The delete request can arrive after checkAllRecord returns, so the log is polled up to
        // 100 times at 50 ms intervals, about 5 s.
        for (int i = 0; i < 100 && calls.isEmpty(); i++) {
            Thread.sleep(50);
            calls = server.requestsTo("logservice/v1/delete");
        }
        assertEquals(1, calls.size());
        assertEquals("file-key", new org.json.JSONObject(calls.get(0).body).getString("key"));
        assertFalse(record.exists());
    }
}
