/*
 * Drives DataSharedHelper against a real DataSharedService that is built here and returned as the
 * binder for its component name. One file is written into the area the service keeps for this app.
 * The test checks the package's presence and version, makes one bind throw, and then finds, reads,
 * lists and deletes the file. It then checks that absolute and parent-relative paths fail and that
 * a call on the test's own thread is rejected.
 */
package com.heytap.browser.datamigration.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.heytap.datamigration.DataSharedService;
import com.platform.usercenter.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Browser data migration: the files the data-migration app keeps for this app are found, read and
 * deleted through its bound service, also after a refused bind; paths outside the shared area and
 * main-thread calls are refused.
 */
@RunWith(AppTestRunner.class)
public class DataSharedHelperTest {
    /**
     * Used both for the installed package and for the service's component name, so the presence
     * check and the registered bind target name the same app.
     */
    private static final String APP = "com.heytap.datamigration";

    @Test
    public void migratedFilesAreFoundReadAndDeletedThroughTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = APP;
        info.versionName = "2.1.0";
        // Only a PackageInfo is installed, which is enough for the presence and version checks
        // below.
        shadowOf(app.getPackageManager()).installPackage(info);
        DataSharedService service = Robolectric.buildService(DataSharedService.class).create().get();
        // Any bind to this component is answered with the service's own binder, so the helper
        // talks to the service in the same process.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(APP, APP + ".DataSharedService"), service.onBind(null));
        // The file sits under the area the service reports for this package; the helper is then
        // addressed with the relative path bookmarks/b.json.
        File shared = new File(service.area(app.getPackageName()), "bookmarks/b.json");
        shared.getParentFile().mkdirs();
        Files.write(shared.toPath(), "[{\"url\":\"x\"}]".getBytes(StandardCharsets.UTF_8));
        DataSharedHelper helper = DataSharedHelper.getInstance();

        assertTrue(helper.isDataMigrationAppExists(app));
        assertEquals("2.1.0", helper.getDataMigrationAppVersion(app));
        // A refused bind (the service not exported yet) finds nothing, and the next call binds again.
        shadowOf(app).setThrowInBindService(new SecurityException("not exported"));
        assertFalse(offMain(() -> helper.isFileExists(app, "bookmarks/b.json")));
        shadowOf(app).setThrowInBindService(null);
        assertTrue(offMain(() -> helper.isFileExists(app, "bookmarks/b.json")));
        Uri uri = offMain(() -> helper.getFilePath(app, "bookmarks/b.json"));
        // The returned uri's path points at the shared file itself, so reading it yields the bytes
        // written above.
        assertEquals("[{\"url\":\"x\"}]", new String(Files.readAllBytes(new File(uri.getPath()).toPath()),
                StandardCharsets.UTF_8));
        List<Uri> all = offMain(() -> helper.getAllFilePath(app));
        // Exactly one file was written, so the listing holds exactly one uri.
        assertEquals(1, all.size());
        assertTrue(offMain(() -> helper.deleteFile(app, "bookmarks/b.json")));
        assertFalse(offMain(() -> helper.isFileExists(app, "bookmarks/b.json")));
        // After deletion, a path lookup gives null rather than a uri to a file that no longer
        // exists.
        assertNull(offMain(() -> helper.getFilePath(app, "bookmarks/b.json")));

        // These refusals happen on the worker thread and so arrive wrapped in ExecutionException;
        // assertRefused checks the cause.
        assertRefused(() -> helper.isFileExists(app, "/data/b.json"), IllegalArgumentException.class);
        assertRefused(() -> helper.getFilePath(app, "../b.json"), IllegalArgumentException.class);
        // Called directly, without offMain, so that it reaches the main-thread guard and its exact
        // message.
        try {
            helper.getAllFilePath(app);
            throw new AssertionError("ran on the main thread");
        } catch (RuntimeException expected) {
            assertEquals("Can't run on main thread !", expected.getMessage());
        }
        helper.destroy(app);
    }

    private static void assertRefused(Callable<?> call, Class<? extends Exception> type) throws Exception {
        try {
            offMain(call);
            throw new AssertionError("not refused");
        } catch (java.util.concurrent.ExecutionException e) {
            // The cause is the failure message, so a wrong exception type shows what was actually
            // thrown.
            assertTrue(String.valueOf(e.getCause()), type.isInstance(e.getCause()));
        }
    }

    /** Runs the call on a worker thread while the main looper delivers the service connection. */
    private static <T> T offMain(Callable<T> call) throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            Future<T> result = worker.submit(call);
            // Up to 200 rounds of 10 ms looper time plus 10 ms of real sleep, which is at most
            // about 4 s of wall time; the loop stops as soon as the future completes.
            for (int i = 0; i < 200 && !result.isDone(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
            // get rethrows a failure of the call as ExecutionException, which assertRefused relies
            // on; if the loop ran out, get blocks until the call finishes.
            return result.get();
        } finally {
            // The worker is shut down in finally, so each call's single thread ends even when the
            // call threw.
            worker.shutdown();
        }
    }
}
