package com.platform.usercenter.upgrade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.heytap.member.R;
import com.heytap.upgrade.UpgradeSDK;
import com.platform.usercenter.AppTestRunner;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Self-upgrade: with a newer version on the upgrade server, the monitor service opens
 * UpgradeActivity, whose dialog shows the new version; "download and update" downloads the
 * package, showing the progress in the download dialog's bar and in the download notification.
 */
@RunWith(AppTestRunner.class)
public class UpgradeActivityTest {

    @After
    public void clearOverrides() {
        AppTestRunner.server().clearOverrides();
    }

    /** From the monitor service's CMD_START_UI: the upgrade dialog shows the new version; "download and update" is pressed. */
    private static UpgradeActivity startDownloadFromTheUpgradeDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(1);
        UpgradeMonitorService service = Robolectric.buildService(UpgradeMonitorService.class).create().get();
        service.onHandleWork(new Intent()
                .putExtra(UpgradeMonitorService.EXTRA_CMD, UpgradeMonitorService.CMD_START_UI)
                .putExtra(UpgradeMonitorService.EXTRA_FILE, app.getFilesDir() + "/upgrade"));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(UpgradeActivity.class.getName(), open.getComponent().getClassName());

        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, open).setup().get();
        for (int i = 0; i < 200 && !Integer.valueOf(UpgradeActivity.DIALOG_UPGRADE).equals(shadowOf(activity).getLastShownDialogId()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals((long) UpgradeActivity.DIALOG_UPGRADE, (long) shadowOf(activity).getLastShownDialogId());
        // Robolectric's showDialog asks onCreateDialog(int) only; the activity builds its dialogs in
        // onCreateDialog(int, Bundle), so make and show the dialog the way Android does.
        AlertDialog upgrade = (AlertDialog) activity.onCreateDialog(UpgradeActivity.DIALOG_UPGRADE, null);
        upgrade.show();
        TextView version = upgrade.findViewById(R.id.color_sau_dialog_vername);
        assertEquals(activity.getString(R.string.upgrade_app_version, "9.1.0"), version.getText().toString());
        upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return activity;
    }

    @Test
    public void newerVersionShowsTheDialogAndTheDownloadProgress() throws Exception {
        UpgradeActivity activity = startDownloadFromTheUpgradeDialog();
        Application app = RuntimeEnvironment.getApplication();
        // The download reports on the main thread: run its reports one by one to see each step.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Set<String> shown = new HashSet<>();
        AlertDialog download = null;
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            if (download == null && shadowOf(activity).getLastShownDialogId() == UpgradeActivity.DIALOG_DOWNLOAD) {
                download = (AlertDialog) activity.onCreateDialog(UpgradeActivity.DIALOG_DOWNLOAD, null);
                download.show();
            }
            Notification progress = shadowOf(manager).getNotification(UpgradeMonitorService.NOTIFY_UPGRADE);
            if (progress != null) {
                shown.add(String.valueOf(progress.extras.getCharSequence(Notification.EXTRA_TEXT)));
            }
        }
        assertNotNull("download dialog", download);
        assertTrue("progress " + shown, shown.contains("50%") && shown.contains("100%"));
        ProgressBar bar = download.findViewById(R.id.progress);
        assertEquals(100, bar.getProgress());
        // Downloaded and its md5 checked: the page closes and hands the package to the installer.
        assertTrue(activity.isFinishing());
        assertTrue(!UpgradeSDK.instance.isDownloading(app.getPackageName()));
    }

    @Test
    public void packageThatFailsItsCheckShowsTheDownloadError() throws Exception {
        // The server hands out other bytes than the check announced: the md5 check fails.
        AppTestRunner.server().override("download/", 200, "{}");
        UpgradeActivity activity = startDownloadFromTheUpgradeDialog();
        for (int i = 0; i < 200 && !Integer.valueOf(UpgradeActivity.DIALOG_DOWNLOAD_ERROR).equals(shadowOf(activity).getLastShownDialogId()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals((long) UpgradeActivity.DIALOG_DOWNLOAD_ERROR, (long) shadowOf(activity).getLastShownDialogId());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void cancelledDownloadLeavesNoPackageBehind() throws Exception {
        // A package server on loopback that sends a first part, and the rest only once the user has cancelled.
        CountDownLatch firstPartSent = new CountDownLatch(1);
        CountDownLatch cancelled = new CountDownLatch(1);
        CountDownLatch dropped = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        slow.createContext("/slow.apk", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            byte[] part = new byte[16 * 1024];
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(part);
                out.flush();
                firstPartSent.countDown();
                if (cancelled.await(10, TimeUnit.SECONDS)) {
                    // Sends on until the app drops the connection.
                    while (true) {
                        out.write(part);
                        out.flush();
                    }
                }
            } catch (IOException | InterruptedException e) {
                dropped.countDown();
            }
        });
        slow.start();
        try {
            String md5 = "0123456789abcdef0123456789abcdef";
            AppTestRunner.server().override("upgrade/check", 200, "{\"upgradeFlag\":0,\"versionCode\":90100,\"versionName\":\"9.1.0\","
                    + "\"downloadUrl\":\"http://127.0.0.1:" + slow.getAddress().getPort() + "/slow.apk\","
                    + "\"md5\":\"" + md5 + "\",\"apkFileSize\":262144}");
            UpgradeActivity activity = startDownloadFromTheUpgradeDialog();
            // The dialog's buttons report their clicks through the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("first part sent", firstPartSent.await(10, TimeUnit.SECONDS));
            // The download dialog's cancel button, pressed while the package is still coming in.
            AlertDialog download = (AlertDialog) activity.onCreateDialog(UpgradeActivity.DIALOG_DOWNLOAD, null);
            download.show();
            download.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            cancelled.countDown();
            assertTrue("connection dropped", dropped.await(10, TimeUnit.SECONDS));
            assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir() + "/upgrade", md5).exists());
        } finally {
            slow.stop(0);
        }
    }

    @Test
    public void retryOnTheNetworkErrorChecksAgain() throws Exception {
        // The upgrade server can't be reached: the manual check offers "try again".
        AppTestRunner.server().override("upgrade/check", 503, "{}");
        int checks = AppTestRunner.server().requestsTo("upgrade/check").size();
        Intent manual = new Intent(RuntimeEnvironment.getApplication(), UpgradeActivity.class)
                .putExtra(UpgradeActivity.EXTRA_CMD, UpgradeActivity.CMD_DO_MANUAL_CHECK);
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, manual).setup().get();
        int checkError = 1006;
        for (int i = 0; i < 200 && !Integer.valueOf(checkError).equals(shadowOf(activity).getLastShownDialogId()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Integer.valueOf(checkError), shadowOf(activity).getLastShownDialogId());
        AlertDialog error = (AlertDialog) activity.onCreateDialog(checkError, new Bundle());
        error.show();
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 200 && AppTestRunner.server().requestsTo("upgrade/check").size() < checks + 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(checks + 2, AppTestRunner.server().requestsTo("upgrade/check").size());
        assertTrue("the page stays for the retried check", !activity.isFinishing());
    }
}
