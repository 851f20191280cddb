/*
 * Installs a downloaded APK and offers small helpers for size text, pixels, icons, brand checks
 * and PendingIntent flags. Both public install entry points first hash the APK on a background
 * thread and compare the hash with the file's name. On a match, startApkInstallPage opens the
 * system installer screen, while startAutoInstallApp tries several silent install routes in turn.
 * Any failure of the silent routes falls back to startApkInstallPage, which hashes the file again.
 * On a mismatch, the download listener gets failure code 22 and the file is deleted.
 */
package com.heytap.upgrade.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.heytap.upgrade.IMd5CheckListener;
import com.heytap.upgrade.IUpgradeDownloadListener;
import com.heytap.upgrade.UpgradeManager;
import com.heytap.upgrade.install.InstallEventReceiver;
import com.heytap.upgrade.install.InstallUtilPlatformP;
import com.heytap.upgrade.install.OplusInstaller;
import com.heytap.upgrade.log.LogHelper;
import com.nearme.internal.api.PackageManagerProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class Utilities {

    public static final String TAG = "upgrade_Utilities";

    /**
     * Returns at once; the hash is computed on a new "install-thread" looper, so both listener
     * callbacks, and the install steps they start, run on that thread rather than the caller's.
     * The expected hash is the file name itself, so the file must be saved under its MD5 string,
     * with no extension, or the check fails.
     */
    private static void checkMd5BeforeRealInstall(final Context context, final File apkFile, final IMd5CheckListener listener) {
        HandlerThread installThread = new HandlerThread("install-thread");
        installThread.start();
        Handler handler = new Handler(installThread.getLooper());
        handler.post(() -> {
            String fileMD5 = Util.getMD5(apkFile);
            String expectMd5 = apkFile.getName();
            LogUtil.keyMsg(TAG, "check md5 before install, fileMd5=" + fileMD5 + ",expectMd5=" + expectMd5);
            if (expectMd5.equals(fileMD5)) {
                listener.onCheckSuccess();
            } else {
                listener.onCheckFailed(fileMD5, expectMd5);
            }
        });
    }

    /**
     * 格式化文件长度，单位转换
     */
    public static String formatSize(long size) {
        // Each unit is 1024 times the previous one, with at most two decimals. For example, 1536
        // gives "1.5 KB", 1048576 gives "1 MB" and 1023 gives "1023 B".
        if (size < 1024L) {
            return String.valueOf(size) + " B";
        } else if (size < 1048576L) {
            return new DecimalFormat("###0.##").format((float) size / 1024.0F) + " KB";
        } else if (size < 1073741824L) {
            return new DecimalFormat("###0.##").format((float) size / 1048576.0F) + " MB";
        } else {
            return new DecimalFormat("#######0.##").format((float) size / 1.07374182E9F) + " GB";
        }
    }

    /**
     * 将apk文件转化为uri
     */
    public static Uri getApkUri(Context context, String outputPathName) {
        final int numOfBytes = 1024;
        byte[] buffer = new byte[numOfBytes];
        try (InputStream is = new FileInputStream(outputPathName);
             FileOutputStream os = context.openFileOutput("tmp", Context.MODE_PRIVATE)) {
            int read;
            while ((read = is.read(buffer)) >= 0) {
                os.write(buffer, 0, read);
            }
        } catch (IOException e) {
            LogUtil.debugMsg("getApkUri + Failed to write temporary APK file:" + e);
        }
        return Uri.fromFile(context.getFileStreamPath("tmp"));
    }


    private static int getInstallLocation(Context context) {
        int installLocation = 0;
        try {
            // The setting's key is read by reflection from Settings.Global's
            // DEFAULT_INSTALL_LOCATION field. Any failure, in the lookup or the read, leaves the
            // result at 0.
            String defaultInstallLocationField = (String) ReflectHelp.getFieldValue(ReflectHelp.getClassFromName("android.provider.Settings$Global"),
                    null, "DEFAULT_INSTALL_LOCATION");
            installLocation = Settings.Global.getInt(context.getApplicationContext().getContentResolver(), defaultInstallLocationField, -100);
        } catch (Throwable ignore) {
        }
        // -100 表示未读取到配置，按 0 处理
        return -100 != installLocation ? installLocation : 0;
    }

    /**
     * 实际安装实现, 自动安装apk文件
     * 静默安装
     *
     * @param apkFile apk文件
     */
    private static void realAutoInstall(final Context context, final File apkFile) {
        LogUtil.debugMsg("check md5 before install success, continue install");
        String path = apkFile.getAbsolutePath();
        LogHelper.w(TAG, "start auto install " + path);
        Uri packageUri = Uri.fromFile(apkFile);

        // 根据系统默认安装位置确定安装标志：2 为替换安装，16 为安装到内部存储，8 为安装到外部存储
        int flags = 2;
        // The result is compared with APP_INSTALL_INTERNAL and APP_INSTALL_EXTERNAL. For example,
        // 1 gives flags 2|16 = 18, 2 gives 10, and anything else keeps 2.
        final int installOnDevice = getInstallLocation(context);
        if (installOnDevice == APP_INSTALL_INTERNAL) {
            flags = flags | 16;
        } else if (installOnDevice == APP_INSTALL_EXTERNAL) {
            flags = flags | 8;
        }
        try {
            // Only the app-platform, OP silent installer, session and default routes report
            // through this observer. A non-success status sends the user to the manual install
            // page.
            IPackageInstallObserver.Stub localStub = new IPackageInstallObserver.Stub() {
                @Override
                public void packageInstalled(String name, int status) throws RemoteException {
                    // 1 表示安装成功
                    if (status != 1) {
                        LogUtil.keyMsg(TAG, "auto install failed ,code : " + status);
                        startApkInstallPage(context.getApplicationContext(), apkFile);
                    } else {
                        LogUtil.keyMsg(TAG, "auto install success ");
                    }
                }
            };
            boolean isSilentInstallOk = false;
            try {
                // 判断是否为Android T以上
                String packageName = context.getPackageName();
                // The native-session route is taken only for the package "com.nearme.gamecenter"
                // on API 33 or higher when OplusInstaller reports it is available. Its result
                // comes back by broadcast, not through localStub.
                if ("com.nearme.gamecenter".equals(packageName) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && OplusInstaller.hasOplusInstaller()) {
                    LogUtil.debugMsg("Android T且存在新PackageInstaller,走新方案进行静默安装");
                    //使用原生的PackageInstaller
                    PackageInstaller mPackageInstaller = context.getPackageManager().getPackageInstaller();
                    LogUtil.debugMsg("原生packageInstaller创建成功");
                    //原生类,创建SessionParams
                    PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
                    LogUtil.debugMsg("原生PackageInstaller.SessionParams创建成功");
                    params.setSize(apkFile.length());

                    //广播初始化
                    int id = InstallEventReceiver.getNewId();
                    Intent broadcastIntent = new Intent(InstallUtilPlatformP.getBroadcastAction(context));
                    broadcastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    broadcastIntent.setPackage(context.getPackageName());
                    broadcastIntent.putExtra("EventResultDispatcher.EXTRA_ID", id);
                    LogUtil.debugMsg("broadcastIntent初始化成功");

                    //pendingIntent初始化
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, broadcastIntent,
                            transformFlag(PendingIntent.FLAG_UPDATE_CURRENT));
                    LogUtil.debugMsg("PendingIntent初始化成功");

                    //新方案静默安装
                    LogUtil.debugMsg("开始调用新方案的静默安装");
                    OplusInstaller.install(mPackageInstaller, params, apkFile, pendingIntent);
                    // Success here means only that the install call returned without throwing; the
                    // outcome of the install is reported later.
                    isSilentInstallOk = true;
                } else {
                    if (InstallUtilPlatformP.useAppPlatform()) {
                        LogUtil.keyMsg(TAG, "install type : use_app_platform");
                        InstallUtilPlatformP.installViaAppPlatform(context, context.getPackageName(), apkFile, localStub, flags);
                        isSilentInstallOk = true;
                    } else if (InstallUtilPlatformP.useOPSilentInstaller(context)) {
                        LogUtil.keyMsg(TAG, "install type : use_op_silent_installer");
                        InstallUtilPlatformP.installViaOPSilentInstaller(context, context.getPackageName(), apkFile, localStub);
                        isSilentInstallOk = true;
                    } else {
                        isSilentInstallOk = false;
                    }
                }
            } catch (Throwable e) {
                LogUtil.keyMsg(TAG, "use_app_platform or use_op_silent_installer install exception : " + e.getMessage());
            }
            if (!isSilentInstallOk) {
                try {
                    if (InstallUtilPlatformP.useSessionInstall(context)) {
                        LogUtil.keyMsg(TAG, "install type : use_session_install");
                        InstallUtilPlatformP.installViaPackageSession(context, apkFile, localStub, flags);
                    } else {
                        LogUtil.keyMsg(TAG, "install type : default");
                        // packageUri and the location flags are used only on this last route.
                        PackageManagerProxy.installPackage(context.getPackageManager(), packageUri, localStub, flags, null);
                    }
                } catch (Throwable e) {
                    // If the fallback route also throws, the manual installer page is opened,
                    // which runs the MD5 check again before showing it.
                    LogUtil.keyMsg(TAG, "auto install exception : " + e);
                    startApkInstallPage(context.getApplicationContext(), apkFile);
                }
            }
        } catch (NoSuchMethodError e) {
            LogUtil.keyMsg(TAG, "auto install failed");
            e.printStackTrace();
            startApkInstallPage(context.getApplicationContext(), apkFile);
        }
    }

    /**
     * 实际安装实现, 手动安装apk文件
     *
     * @param apkFile apk文件
     */
    private static void realInstall(Context context, File apkFile) {
        LogUtil.debugMsg("check md5 before install success, continue install");
        LogHelper.w(TAG, "start manuel install");
        Intent intent = new Intent();
        // setFlags must come before addFlags because setFlags replaces every existing flag. The
        // read grant lets the installer open the content URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared as "<package>.fileprovider", and the
        // file must lie under one of its configured paths, or getUriForFile throws.
        Uri apkUri = FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileprovider",
                apkFile);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }


    /**
     * 判断指定包名的应用是否存在
     */
    public static boolean appExistByPkgName(Context context, String pkgName) {
        try {
            // GET_UNINSTALLED_PACKAGES also finds packages that were uninstalled but whose data
            // was kept. An unknown name throws NameNotFoundException, which yields false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return packageInfo != null;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 启动首页
     */
    public static void startHomePage(Context ctx) {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * dp 转换为px
     */
    public static int dip2px(Context mContext, float dp) {
        float density = mContext.getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel before truncation. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 获取当前app的ICON
     */
    public static Drawable getAppIcon(Context ctx) {
        try {
            // Returns null instead of throwing if the icon cannot be loaded.
            return ctx.getApplicationInfo().loadIcon(ctx.getPackageManager());
        } catch (Exception e) {
        }
        return null;
    }

    public static boolean isBrandOf(String brand) {
        // The match ignores case, and a null brand is never a match.
        return brand != null && brand.equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 开始安装APK文件，跳转到安装界面
     *
     * @param apkFile apk文件
     */
    public static void startApkInstallPage(Context context, File apkFile) {
        // The callbacks run on the install thread. On a mismatch, code 22 goes to the listener
        // only if one is registered, and the APK is always deleted.
        checkMd5BeforeRealInstall(context, apkFile, new IMd5CheckListener() {
            @Override
            public void onCheckFailed(String fileMD5, String expectMd5) {
                LogUtil.keyMsg(TAG, "check failed, call download listener's onDownloadFail() method");
                IUpgradeDownloadListener downloadListener = UpgradeManager.getInstance(context).getDownloadListener();
                if (downloadListener != null) {
                    downloadListener.onDownloadFail(22);
                }
                Util.deletePackage(apkFile);
                LogUtil.keyMsg(TAG, "delete download file, path=" + apkFile.getAbsolutePath());
            }

            @Override
            public void onCheckSuccess() {
                LogUtil.keyMsg(TAG, "check  success, execute install process");
                realInstall(context, apkFile);
            }
        });

    }

    /**
     * The entry point for silent installs: it checks the hash the same way and runs
     * realAutoInstall only on a match.
     */
    public static void startAutoInstallApp(final Context context, final File apkFile) {
        checkMd5BeforeRealInstall(context, apkFile, new IMd5CheckListener() {
            @Override
            public void onCheckFailed(String fileMD5, String expectMd5) {
                LogUtil.keyMsg(TAG, "check md5 before install failed, call download listener's onDownloadFail() method");
                IUpgradeDownloadListener downloadListener = UpgradeManager.getInstance(context).getDownloadListener();
                if (downloadListener != null) {
                    downloadListener.onDownloadFail(22);
                }
                Util.deletePackage(apkFile);
                LogUtil.keyMsg(TAG, "delete download file, path=" + apkFile.getAbsolutePath());
            }

            @Override
            public void onCheckSuccess() {
                LogUtil.keyMsg(TAG, "check md5 before install success, execute install process");
                realAutoInstall(context, apkFile);
            }
        });
    }

    /**
     * Compared with the value from getInstallLocation to pick the internal (16) or external (8)
     * location flag.
     */
    public static final int APP_INSTALL_INTERNAL = 1;
    public static final int APP_INSTALL_EXTERNAL = 2;

    /**
     * On API levels above R (31 and higher), adds FLAG_MUTABLE if it is not already set; lower
     * levels get the flag back unchanged. For example, FLAG_UPDATE_CURRENT on API 33 returns
     * FLAG_UPDATE_CURRENT | FLAG_MUTABLE.
     */
    public static int transformFlag(int flag) {
        int type = Build.VERSION.SDK_INT;
        int massageBigType = Build.VERSION_CODES.R;
        int flg = PendingIntent.FLAG_MUTABLE;
        boolean compatible = type > massageBigType;
        if (compatible) {
            //如果兼容android12的highapi，就持续兼容
            if (!((flag & flg) != 0)) {
                flag = flag | flg;
            }
        }
        return flag;
    }
}
