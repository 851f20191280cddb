package com.platform.usercenter.upgrade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.upgrade.ui.util.UIPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The automatic upgrade check (UpgradeHelper -> UpgradeMonitorService CMD_AUTO_CHECK): a newer
 * version on the upgrade server queues the upgrade view (CMD_START_UI work for the service, which
 * opens UpgradeActivity with the upgrade dialog); no newer version queues nothing.
 */
@RunWith(AppTestRunner.class)
public class UpgradeMonitorServiceTest {

    /** Runs the auto check with the app at versionCode; true if the upgrade view was queued. */
    private boolean autoCheckQueuesView(long versionCode) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .setLongVersionCode(versionCode);
        UpgradeMonitorService service = Robolectric.buildService(UpgradeMonitorService.class).create().get();
        service.onHandleWork(new Intent()
                .putExtra(UpgradeMonitorService.EXTRA_CMD, UpgradeMonitorService.CMD_AUTO_CHECK)
                .putExtra(UpgradeMonitorService.EXTRA_FILE, app.getFilesDir() + "/upgrade"));
        for (int i = 0; i < 200 && TextUtils.isEmpty(UIPrefUtil.getLastAutoCheckDay(app)); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertFalse("no check result", TextUtils.isEmpty(UIPrefUtil.getLastAutoCheckDay(app)));
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                .getPendingJob(UpgradeMonitorService.NOTIFY_UPGRADE);
        return job != null && job.getService().getClassName().equals(UpgradeMonitorService.class.getName());
    }

    @Test
    public void newerVersionQueuesUpgradeView() throws Exception {
        assertEquals(true, autoCheckQueuesView(1));
    }

    @Test
    public void noNewerVersionShowsNothing() throws Exception {
        assertEquals(false, autoCheckQueuesView(90100));
    }
}
