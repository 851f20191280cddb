/*
 * Installs an apk file by one of three routes: a platform installer reached through
 * PackageInstallerNative, a separate silent installer reached through PackageManagerNative with a
 * FileProvider URI, or a standard PackageInstaller session whose bytes are written here. Each
 * route first registers an observer with InstallEventReceiver, then registers a receiver, and then
 * starts the install. The result comes back as a broadcast, and the dispatcher hands it to that
 * observer, which turns the status into a code for the caller's IPackageInstallObserver. The use*
 * predicates help callers pick a route, and useSessionInstall relies on a cached permission check.
 */
package com.heytap.upgrade.install;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.heytap.upgrade.log.LogHelper;
import com.heytap.upgrade.task.BundleInstallTask;
import com.heytap.upgrade.util.DecryptUtils;
import com.heytap.upgrade.util.DeviceUtil;
import com.heytap.upgrade.util.ReflectHelp;
import com.heytap.upgrade.util.Util;
import com.heytap.upgrade.util.Utilities;
import com.oplus.compat.content.pm.PackageInstallerNative;
import com.oplus.compat.content.pm.PackageManagerNative;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InstallUtilPlatformP {

    public static final String TAG = "upgrade_install";

    /**
     * These are the codes sent to IPackageInstallObserver.packageInstalled: one for success, and
     * one generic failure used whenever a route has no more specific code.
     */
    public static final int INSTALL_SUCCEEDED = 1;
    public static final int INSTALL_VIA_SESSION_OTHER_EXCEPTION = -20000;

    /**
     * DecryptUtils.tostring turns this into the permission name that checkInstallPackagePermission
     * checks.
     */
    private static final int[] INSTALL_PACKAGES_ARR = new int[]{
            112, 127, 117, 99, 126, 120, 117, 63, 97, 116, 99,
            124, 120, 98, 98, 120, 126, 127, 63, 88, 95, 66, 69,
            80, 93, 93, 78, 65, 80, 82, 90, 80, 86, 84, 66
    };

    /**
     * A null value means the permission has not been checked yet. After the first check the answer
     * is kept for the life of the process, so a later grant or revoke is not seen.
     */
    private static Boolean hasInstallPackagePermission = null;

    /**
     * Synchronized so the first check and the cache write happen together even when callers race.
     */
    public static synchronized boolean checkInstallPackagePermission(Context context) {
        if (null == InstallUtilPlatformP.hasInstallPackagePermission) {
            InstallUtilPlatformP.hasInstallPackagePermission = context.checkSelfPermission(DecryptUtils.tostring(new int[][]{INSTALL_PACKAGES_ARR})) == PackageManager.PERMISSION_GRANTED;
        }
        return null != InstallUtilPlatformP.hasInstallPackagePermission && InstallUtilPlatformP.hasInstallPackagePermission;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void installViaAppPlatform(Context context,
                                             String eventDispatcherKey,
                                             final File apkFile,
                                             final IPackageInstallObserver.Stub observer,
                                             int installFlags) throws Exception {
        // 生成唯一id（用于等待结果）
        int sessionId = InstallEventReceiver.getNewId();
        // 安装结果监听（注册）
        InstallEventReceiver.addObserver(context, eventDispatcherKey, new EventResultDispatcher.EventResultObserver() {
            @Override
            public void onResult(int status, int legacyStatus, String message, Intent intent) {
                if (status == PackageInstaller.STATUS_SUCCESS) {
                    try {
                        observer.packageInstalled("", INSTALL_SUCCEEDED);
                    } catch (RemoteException e) {
                    }
                } else {
                    LogHelper.w(TAG, "install failed for apk " + apkFile.getAbsolutePath() +
                            " status : " + status +
                            " legacyStatus : " + legacyStatus +
                            " message : " + message);
                    try {
                        observer.packageInstalled("", INSTALL_VIA_SESSION_OTHER_EXCEPTION);
                    } catch (RemoteException ignored) {
                    }
                }
            }
        });

        // With a null apkFile no install starts and no broadcast follows, so the observer added
        // above is never called.
        if (apkFile != null) {
            final PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            sessionParams.setSize(apkFile.length());
            // 0x10: 安装到内部存储, 0x8: 安装到外部存储
            if ((installFlags & 0x10) != 0) {
                sessionParamssetInstallFlagsInternal(sessionParams);
            } else if ((installFlags & 0x8) != 0) {
                sessionParamssetInstallFlagsExternal(sessionParams);
            }
            // 构造pendingIntent并注册为sender
            Intent intent = new Intent(getBroadcastAction(context));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(context.getPackageName());
            intent.putExtra("EventResultDispatcher.EXTRA_ID", sessionId);
            // Each call registers a new InstallEventReceiver instance, and all of them forward to
            // the one shared dispatcher.
            registerUseAppPlatformReceiver(context);
            // Using sessionId as the request code keeps a separate PendingIntent for each install.
            // With one shared code, FLAG_UPDATE_CURRENT would overwrite the EXTRA_ID of an earlier
            // install that is still pending.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sessionId, intent, Utilities.transformFlag(PendingIntent.FLAG_UPDATE_CURRENT));
            PackageInstallerNative.install(sessionParams, apkFile, pendingIntent);
        }
    }

    /**
     * 调用OP静默安装实现
     *
     * @param context             上下文
     * @param eventDispatcherKey  callback根key
     * @param apkFile             apk文件
     * @param observer            callback
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    public static void installViaOPSilentInstaller(Context context,
                                                   String eventDispatcherKey,
                                                   final File apkFile,
                                                   final IPackageInstallObserver.Stub observer) {
        try {
            // The authority is the app package plus ".fileprovider" and must match a FileProvider
            // declared by the app. For a file outside its configured paths, getUriForFile throws
            // IllegalArgumentException, which ends up in the catch below.
            String packageUri = context.getPackageName() + ".fileprovider";
            Uri sourceUri = FileProvider.getUriForFile(context, packageUri, apkFile);
            // 安装结果监听(注册)
            InstallEventReceiver.addObserver(context, eventDispatcherKey, new EventResultDispatcher.EventResultObserver() {
                @Override
                    public void onResult(int status, int legacyStatus, String message, Intent intent) {
                    if (status == PackageInstaller.STATUS_SUCCESS) {
                        LogHelper.w("download_install", "install success for apk " + apkFile.getAbsolutePath() +
                                " status : " + status +
                                " legacyStatus : " + legacyStatus +
                                " message : " + message);
                        try {
                            observer.packageInstalled("", INSTALL_SUCCEEDED);
                        } catch (RemoteException ignored) {
                        }
                    } else if (status == 6) {
                        LogHelper.w("download_install", "install failed for apk " + apkFile.getAbsolutePath() +
                                " status : " + status +
                                " legacyStatus : " + legacyStatus +
                                " message : " + message);
                        try {
                            observer.packageInstalled("", -4);
                        } catch (RemoteException ignored) {
                        }
                    } else {
                        LogHelper.w("download_install", "install failed for apk " + apkFile.getAbsolutePath() +
                                " status : " + status +
                                " legacyStatus : " + legacyStatus +
                                " message : " + message);
                        try {
                            observer.packageInstalled("", legacyStatus);
                        } catch (RemoteException ignored) {
                        }
                    }
                }
            });
            // 注册receiver(广播)
            registerUseOPSilentInstallerReceiver(context);
            // 调用OP单独实现的安装方法
            PackageManagerNative.installPackage(context, sourceUri);
        } catch (Throwable e) {
            LogHelper.w(TAG, "installViaOPSilentInstaller error : " + e);
            try {
                observer.packageInstalled("", INSTALL_VIA_SESSION_OTHER_EXCEPTION);
            } catch (RemoteException ignored) {
            }
        }
    }

    /**
     * 通过PackageInstaller.Session安装apk，
     * 并根据installFlags通过反射设置安装位置（内部/外部存储）
     */
    @TargetApi(Build.VERSION_CODES.P)
    public static void installViaPackageSession(final Context context,
                                                final File apkFile,
                                                final IPackageInstallObserver.Stub observer,
                                                int installFlags) throws EventResultDispatcher.OutOfIdsException {
         // 生成一个session安装Id (用于等待安装结果回调)
        int sessionId = InstallEventReceiver.getNewId();
        // 安装结果监听，注册
        String currentPkgInstallKey = InstallEventReceiver.getInstallKey(apkFile.getAbsolutePath());
        InstallEventReceiver.addObserver(context, currentPkgInstallKey, (status, legacyStatus, message, intent) -> {
            if (status == PackageInstaller.STATUS_SUCCESS) {
                try {
                    observer.packageInstalled("", INSTALL_SUCCEEDED);
                } catch (RemoteException e) {
                }
            } else {
                LogHelper.w(TAG, "install failed for apk " + apkFile.getAbsolutePath() +
                        " status : " + status +
                        " legacyStatus : " + legacyStatus +
                        " message : " + message);
                try {
                    observer.packageInstalled("", INSTALL_VIA_SESSION_OTHER_EXCEPTION);
                } catch (RemoteException ignored) {
                }
            }
        });
        // session 安装
        final PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        sessionParams.setSize(apkFile.length());
        // 0x10: 安装到内部存储, 0x8: 安装到外部存储
        if ((installFlags & 0x10) != 0) {
            sessionParamssetInstallFlagsInternal(sessionParams);
        } else if ((installFlags & 0x8) != 0) {
            sessionParamssetInstallFlagsExternal(sessionParams);
        }
        // 通过PackageInstaller.Session写入apk
        InputStream in = null;
        OutputStream out = null;
        PackageInstaller.Session session = null;
        try {
            final PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
            // create session
            int sessionIdKey = packageInstaller.createSession(sessionParams);
            session = packageInstaller.openSession(sessionIdKey);
            Log.w(TAG, "apk " + apkFile.getAbsolutePath() + " sessionId : " + sessionIdKey);
            // Abandoning throws away the session that was just created before failure is reported.
            // A RemoteException from that report goes to the catch below.
            if (null == session) {
                packageInstaller.abandonSession(sessionIdKey);
                observer.packageInstalled("", INSTALL_VIA_SESSION_OTHER_EXCEPTION);
                return;
            }
            // write into session
            in = new FileInputStream(apkFile);
            // The whole file is written as one entry named "PackageInstaller", starting at offset
            // 0, with a declared length equal to the file size already set on sessionParams.
            out = session.openWrite("PackageInstaller", 0, apkFile.length());
            // The file is copied in 16 KiB chunks, and read returns -1 at end of file, which ends
            // the loop.
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // fsync makes sure the written bytes reach storage before the session is committed.
            session.fsync(out);
        } catch (Exception e) {
            Log.w(TAG, "installViaPackageSession error : " + e);
            if (null != session) {
                session.close();
            }
            try {
                observer.packageInstalled("", INSTALL_VIA_SESSION_OTHER_EXCEPTION);
            } catch (RemoteException ignored) {
            }
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.w(TAG, "close output stream error : " + e);
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.w(TAG, "close input stream error : " + e);
                }
            }
        }
        // 注册session安装的广播
        registerUseSessionInstallReceiver(context);
        // 提交安装session
        Intent intent = new Intent(getBroadcastAction(context));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(context.getPackageName());
        intent.putExtra("EventResultDispatcher.EXTRA_ID", sessionId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sessionId, intent, Utilities.transformFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        // The installer reports the outcome by sending this PendingIntent. It reaches
        // InstallEventReceiver.onReceive and then the observer registered above.
        session.commit(pendingIntent.getIntentSender());
    }

    public static void registerUseAppPlatformReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter(getBroadcastAction(context));
        // Android 13及以上需指定导出标志
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(new InstallEventReceiver(), intentFilter,
                    BundleInstallTask.getDefaultInstallCommitPermission(context), null, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(new InstallEventReceiver(), intentFilter,
                    BundleInstallTask.getDefaultInstallCommitPermission(context), null);
        }
    }

    public static void registerUseOPSilentInstallerReceiver(Context context) {
        // This receiver listens on a fixed action instead of the package-scoped one and requires
        // no sender permission. As with the other routes, each call adds another instance.
        IntentFilter intentFilter = new IntentFilter("oneplus.intent.action.SILENT_INSTALL");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(new InstallEventReceiver(), intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(new InstallEventReceiver(), intentFilter);
        }
        Log.e("AndroidTTest" , "registerUseOPSilentInstallerReceiver被执行");
    }

    public static void registerUseSessionInstallReceiver(Context context) {
        // Uses the same filter, sender permission and Android 13 export rule as
        // registerUseAppPlatformReceiver.
        int build_code = Build.VERSION.SDK_INT;
        IntentFilter intentFilter = new IntentFilter(getBroadcastAction(context));
        if (build_code >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(new InstallEventReceiver(), intentFilter,
                    BundleInstallTask.getDefaultInstallCommitPermission(context), null, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(new InstallEventReceiver(), intentFilter,
                    BundleInstallTask.getDefaultInstallCommitPermission(context), null);
        }
    }

    public static boolean useOPSilentInstaller(Context context) {
        // All four conditions must hold: Android 11 or later (matching the RequiresApi on
        // installViaOPSilentInstaller), DeviceUtil.isBrandP, a fixed installer app being present,
        // and this app having one fixed package name.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && DeviceUtil.isBrandP(context) && Utilities.appExistByPkgName(context, "com.oneplus.gameinstaller") && context.getPackageName().equals("com.nearme.gamecenter");
    }

    public static boolean useAppPlatform() {
        // Requires Android 11 or later, plus isBrandO, isBrandR, or a brand OS version of at least
        // 21.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && (DeviceUtil.isBrandO() || DeviceUtil.isBrandR() || Util.getBrandOSVersion() >= 21);
    }

    public static boolean useSessionInstall( Context context) {
        // The session route is chosen only when the cached install-package permission check
        // passes.
        return checkInstallPackagePermission(context);
    }

    public static String getBroadcastAction( Context context) {
        // For example, package "com.example.app" gives
        // "com.example.app.upgrade.ACTION_INSTALL_COMMIT". Both the result intent and the receiver
        // filter use this value, so they match.
        return context.getPackageName() + ".upgrade.ACTION_INSTALL_COMMIT";
    }

    private static void sessionParamssetInstallFlagsExternal(PackageInstaller.SessionParams sessionParams) {
        // Calls a no-argument method by name through ReflectHelp, since the public SessionParams
        // API does not offer it. What happens when the method is absent depends on ReflectHelp.
        ReflectHelp.invoke(sessionParams, "setInstallFlagsExternal", null, null);
    }

    private static void sessionParamssetInstallFlagsInternal(PackageInstaller.SessionParams sessionParams) {
        // Works the same way as the external helper, but calls the method that selects internal
        // storage.
        ReflectHelp.invoke(sessionParams, "setInstallFlagsInternal", null, null);
    }
}
