/*
 * Shows the self-upgrade dialogs (checking, check failure, offer, download progress, download
 * error) and drives UpgradeSDK to check, download and install. The intent's EXTRA_CMD picks the
 * path in dealCMD. A manual check goes through InnerCheckUpgradeListener, while CMD_SHOW_DIALOG
 * re-checks and then shows the dialog named by EXTRA_DIALOG. Every dialog is activity-managed,
 * built by id in onCreateDialog, and reads the shared mUpgradeInfo. Download events arrive through
 * the listener registered on UpgradeMonitorService between onCreate and onDestroy. Cancelling an
 * offer with upgradeFlag 2 sets mIsClose, and onDestroy then exits the process.
 */
package com.platform.usercenter.upgrade.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.coui.appcompat.progressbar.COUIHorizontalProgressBar;
import com.heytap.member.R;
import com.heytap.upgrade.CheckParam;
import com.heytap.upgrade.DownloadParam;
import com.heytap.upgrade.IUpgradeDownloadListener;
import com.heytap.upgrade.InstallParam;
import com.heytap.upgrade.UpgradeSDK;
import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.interfaces.ICheckUpgradeCallback;
import com.heytap.upgrade.model.UpgradeInfo;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.CustomToast;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.permissions.UcPermissionDialogHelper;
import com.platform.usercenter.upgrade.SelfUpgradeTrace;
import com.platform.usercenter.upgrade.ui.util.DialogHelper;
import com.platform.usercenter.upgrade.ui.util.UIPrefUtil;

import java.io.File;
import java.lang.ref.WeakReference;

import router.RouterCenter;
import theme.ThemeColorUtil;
import trace.TraceReporter;

/**
 * 自升级检查、下载及安装的弹窗页面
 */
public class UpgradeActivity extends AppCompatActivity implements IUpgradeDownloadListener,
        UcPermissionDialogHelper.PermissionDeniedDialogCallback {

    /**
     * Bundle key under which mUpgradeInfo is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    public static final String KEY_UPGRADE_INFO = "key.upgrade.info";

    private static final String TAG = "UpgradeActivity";

    /**
     * 点击检查更新后的命令数据
     */
    public static final int CMD_DO_MANUAL_CHECK = 1;
    /**
     * Command that re-runs the check and then shows the dialog id given in EXTRA_DIALOG; see
     * dealCMD.
     */
    public static final int CMD_SHOW_DIALOG = 2;

    /**
     * 点击检查更新后，将命令传递给本页面
     */
    public static final String EXTRA_CMD = "extra.is.cmd";

    /**
     * 从通知点击进入当前页面
     */
    public static final String EXTRA_IS_FROM_NOTI = "extra.is.from.notify";

    /**
     * Dialog id to show after a CMD_SHOW_DIALOG check; when it is absent it reads as -1, which
     * onCreateDialog maps to no dialog.
     */
    public static final String EXTRA_DIALOG = "extra.dialog.id";
    public static final String EXTRA_FILE = "extra.is.file";

    /**
     * 失败原因
     */
    public static final String EXTRA_REASON = "extra.fail.reason";


    /**
     * Ids that callers may pass in EXTRA_DIALOG. DIALOG_DOWNLOAD_FAIL has no case in
     * onCreateDialog; dealCMD turns it into onDownloadFail with EXTRA_REASON instead.
     */
    public static final int DIALOG_UPGRADE = 1001;
    public static final int DIALOG_DOWNLOAD = 1002;
    public static final int DIALOG_DOWNLOAD_FAIL = 1003;
    public static final int DIALOG_DOWNLOAD_ERROR = 1004;

    private static final int DIALOG_CHECKING = 1005;
    private static final int DIALOG_CHECK_ERROR = 1006;

    /**
     * Bundle key carrying the message text for the two error dialogs.
     */
    private static final String EXTRA_MSG = "extra.dialog.msg";

    /**
     * Download dialog kept in a field: it is created once in onCreateDialog and reused, and it is
     * the target of progress updates and onUpgradeCancel.
     */
    private AlertDialog mUpgradeDownloadDialog = null;

    /**
     * Offer shared by all dialogs. It is set by a check result, by the last offer saved in
     * preferences, or from saved instance state.
     */
    private UpgradeInfo mUpgradeInfo;

    /**
     * Set when a forced offer (upgradeFlag 2) is cancelled; onDestroy then exits the process.
     */
    private boolean mIsClose = false;

    /**
     * OR'd into the decor view's system UI flags in onCreate together with the layout flags.
     */
    public static final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 0x00000010;

    @Override
    public Resources getResources() {
        // Every resource of this activity, dialog strings and layouts included, comes through
        // McDisplayUtil.getFontNoScaleResource.
        return McDisplayUtil.getFontNoScaleResource(this, super.getResources());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(ThemeColorUtil.getColor(this, R.attr.couiColorBackgroundWithCard));
        // Announces that the upgrade screen opened; onDestroy posts "upgrade_dialog_showed" as the
        // counterpart.
        LiveEventBus.get("upgrade_dialog_showing").post(true);
        com.coui.appcompat.theme.a_2.i().b(this);
        // Registered before any check starts so that download callbacks from UpgradeMonitorService
        // reach this activity.
        UpgradeMonitorService.setUpgradeDownloadListener(this);
        if (savedInstanceState != null) {
            // On recreation no command is re-run and only the offer is restored. Managed dialogs
            // rebuilt by the framework afterwards read it through onCreateDialog.
            mUpgradeInfo = (UpgradeInfo) savedInstanceState.get(KEY_UPGRADE_INFO);
        } else {
            // A missing extra gives -1, which matches neither command, so dealCMD does nothing.
            int cmd = getIntent().getIntExtra(EXTRA_CMD, -1);
            dealCMD(cmd);
        }
    }

    /**
     * Called from onCreate, onNewIntent and both permission callbacks, so each of those calls
     * starts a new upgrade check.
     */
    private void dealCMD(int cmd) {
        if (cmd == CMD_SHOW_DIALOG) {
            UpgradeSDK.instance.checkUpgrade(CheckParam.create(getPackageName(),
                    new CheckParam.UpgradeId().setOpenId(getOpenId()), new ICheckUpgradeCallback() {

                        @Override
                        public void onStartCheck() {
                            McLogUtil.d(TAG, "onStartCheck");
                        }

                        @Override
                        public void onCheckError(UpgradeException e) {
                            McLogUtil.w(TAG, "onCheckError ==" + e.getMessage());
                        }

                        @Override
                        public void onResult(UpgradeInfo upgradeInfo) {
                            // The check answers asynchronously, so a result that arrives after
                            // destroy is dropped before any dialog is touched.
                            if (isDestroyed()) {
                                return;
                            }
                            McLogUtil.d(TAG, "upgradeInfo:" + (upgradeInfo == null ? "null" : upgradeInfo.toString()));
                            mUpgradeInfo = upgradeInfo;
                            // 没有获取到升级信息时启动服务，并读取上次保存的升级信息
                            if (mUpgradeInfo == null) {
                                Intent intent = new Intent(getApplicationContext(), UpgradeMonitorService.class);
                                UpgradeMonitorService.enqueueWork(getApplicationContext(), intent);
                                mUpgradeInfo = UIPrefUtil.getLastUpgradeInfo(getApplicationContext());
                            }
                            int id = getIntent().getIntExtra(EXTRA_DIALOG, -1);
                            McLogUtil.d(TAG, "mDialogId==" + id);
                            // For the download id the download starts first, unless one is already
                            // running for this package, so the progress dialog shown below has
                            // something to track.
                            if (mUpgradeInfo != null && id == DIALOG_DOWNLOAD) {
                                UpgradeSDK instance = UpgradeSDK.instance;
                                if (!instance.isDownloading(getPackageName())) {
                                    instance.startDownload(
                                            DownloadParam.create(getPackageName(), mUpgradeInfo, new UpgradeDownloadListener()));
                                }
                            }
                            // The download-failure id is not a dialog. Its reason code goes
                            // through onDownloadFail, where a missing reason (-1) falls to the
                            // generic failure message.
                            if (id == DIALOG_DOWNLOAD_FAIL) {
                                int reason = getIntent().getIntExtra(EXTRA_REASON, -1);
                                UpgradeActivity.this.onDownloadFail(reason);
                            } else {
                                showDialog(id);
                            }
                        }
                    }));
        } else if (cmd == CMD_DO_MANUAL_CHECK) {
            //manual check
            UpgradeSDK.instance.checkUpgrade(CheckParam.create(getPackageName(),
                    new CheckParam.UpgradeId().setOpenId(getOpenId()),
                    new InnerCheckUpgradeListener(UpgradeActivity.this)));
        }
    }

    /**
     * Looks up the common provider through the router and returns its open id, or "" when no
     * provider is found. The value goes into every CheckParam built here.
     */
    public static String getOpenId() {
        String openId = "";
        ICommonExtProvider iCommonExtProvider = (ICommonExtProvider) RouterCenter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        if (iCommonExtProvider != null) {
            openId = iCommonExtProvider.getOpenId();
        }
        return openId;
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so the service stops calling into this activity while it is torn
        // down.
        UpgradeMonitorService.setUpgradeDownloadListener(null);
        super.onDestroy();
        // When mIsClose is set the process exits here, so the "upgrade_dialog_showed" event below
        // is not posted in that case.
        if (mIsClose) {
            System.exit(0);
        }
        LiveEventBus.get("upgrade_dialog_showed").post(true);
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        McLogUtil.d(TAG, "onCreateDialog----------->" + id);
        // Called by showDialog only when no dialog is cached for the id, and removeDialog drops
        // that cache so the next showDialog rebuilds it. An id without a case, including -1,
        // returns null, and nothing is shown.
        switch (id) {
            case DIALOG_UPGRADE:
                // Like the download dialog, nothing is shown while mUpgradeInfo is null.
                if (mUpgradeInfo == null) {
                    break;
                }
                // Reported each time the offer dialog is built, not each time a cached one is
                // shown again.
                TraceReporter.report(SelfUpgradeTrace.page());
                return getUpgradeErrorDialog();
            case DIALOG_DOWNLOAD:
                // Built once and then returned from the field, even after removeDialog; without an
                // offer, null is returned.
                if (mUpgradeDownloadDialog == null && mUpgradeInfo != null) {
                    // Cancel button of the download dialog: it stops a running download, and for a
                    // forced offer it marks the process to exit before finishing.
                    mUpgradeDownloadDialog = DialogHelper.createDownloadingDialog(this, (dialog, which) -> {
                        dialog.dismiss();
                        UpgradeSDK instance = UpgradeSDK.instance;
                        if (instance.isDownloading(getPackageName())) {
                            instance.cancelDownload(getPackageName());
                        }
                        if (mUpgradeInfo.upgradeFlag == 2) {
                            // 强制更新时取消下载则退出应用
                            mIsClose = true;
                        }
                        finish();
                    });
                }
                return mUpgradeDownloadDialog;
            case DIALOG_DOWNLOAD_ERROR:
                // args comes from showDownloadErrorDialog, which always puts EXTRA_MSG.
                return getUpgradeErrorDialog(args.getString(EXTRA_MSG));
            case DIALOG_CHECKING:
                return getNearRotatingSpinnerDialog();
            case DIALOG_CHECK_ERROR: {
                return createUpgradeErrorDialog(args.getString(EXTRA_MSG));
            }
            default:
                break;
        }
        return null;
    }

    /**
     * Shared by the cancel actions of the offer and download-error dialogs. It reports the cancel
     * event, stops a running download, and for a forced offer sets mIsClose before finishing.
     */
    private void onUpgradeErrorCancelBtn() {
        TraceReporter.report(SelfUpgradeTrace.cancelBtn());
        UpgradeSDK instance = UpgradeSDK.instance;
        if (instance.isDownloading(getPackageName())) {
            instance.cancelDownload(getPackageName());
        }
        if (mUpgradeInfo != null && mUpgradeInfo.upgradeFlag == 2) {
            // 强制更新时取消则退出应用
            mIsClose = true;
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes dealCMD and the later permission callbacks read the new intent's extras.
        setIntent(intent);
        final int cmd = getIntent().getIntExtra(EXTRA_CMD, -1);
        dealCMD(cmd);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without an offer nothing is saved, and onCreate then restores null.
        if (mUpgradeInfo != null) {
            outState.putSerializable(KEY_UPGRADE_INFO, mUpgradeInfo);
        }
    }


    @Override
    public void onStartDownload() {
        // The offer dialog is removed rather than dismissed, so its cached instance is dropped and
        // rebuilt next time.
        removeDialog(DIALOG_UPGRADE);
        showDialog(DIALOG_DOWNLOAD);
    }


    @Override
    public void onUpdateDownloadProgress(int percent, long id) {
        if (mUpgradeDownloadDialog != null) {
            // The progress bar is looked up on every update, and percent is passed through
            // unchanged.
            COUIHorizontalProgressBar progressBar = mUpgradeDownloadDialog.findViewById(R.id.progress);
            if (progressBar != null) {
                progressBar.setProgress(percent);
            }
        }
    }

    @Override
    public void onPauseDownload() {
        //DO nothing
    }

    void showDownloadErrorDialog(String msg) {
        Bundle args = new Bundle();
        args.putString(EXTRA_MSG, msg);
        showDialog(DIALOG_DOWNLOAD_ERROR, args);
    }

    @Override
    public void onUpgradeCancel(UpgradeInfo upgradeInfo) {
        McLogUtil.d(TAG, "onUpgradeCancel----------->");
        if (mUpgradeDownloadDialog != null) {
            mUpgradeDownloadDialog.dismiss();
        }
    }

    @Override
    public void onDownloadSuccess(File file) {
        // The download dialog is dropped. A forced offer then re-shows the offer dialog, and every
        // other case finishes.
        removeDialog(DIALOG_DOWNLOAD);
        LiveEventBus.get("upgrade_download_complete").post(true);
        // 强制更新时下载完成后重新显示升级弹窗
        if (mUpgradeInfo != null) {
            if (mUpgradeInfo.upgradeFlag == 2) {
                showDialog(DIALOG_UPGRADE);
            } else {
                finish();
            }
        } else {
            finish();
        }
        // Install is requested on every branch, because finish() above only schedules the close.
        // installNewPackage skips it only when mUpgradeInfo is null.
        installNewPackage(getPackageName());
    }

    public void installNewPackage(String packageName) {
        if (mUpgradeInfo == null) {
            return;
        }
        UpgradeSDK.instance.install(InstallParam.create(packageName, mUpgradeInfo, null));
    }

    @Override
    public void onDownloadFail(int code) {
        // Codes 21 and 23 both show the no-space message and 22 shows the upgrade_error_md5
        // message. Any other code, including -1 from dealCMD, shows the generic failure.
        switch (code) {
            case 21:
                setDownloadErrorDialog(getString(R.string.upgrade_no_enough_space));
                break;
            case 22:
                setDownloadErrorDialog(getString(R.string.upgrade_error_md5));
                break;
            case 23:
                setDownloadErrorDialog(getString(R.string.upgrade_no_enough_space));
                break;
            default:
                setDownloadErrorDialog(getString(R.string.upgrade_dialog_download_fail));
        }
    }

    private void setDownloadErrorDialog(String msg) {
        // The download dialog is removed first so it does not stay behind the error dialog.
        removeDialog(DIALOG_DOWNLOAD);
        showDownloadErrorDialog(msg);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish() in this class comes through here and closes with R.anim.no_anim.
        overridePendingTransition(0, R.anim.no_anim);
    }

    /**
     * Check-failure dialog. Retry starts a new check with a fresh InnerCheckUpgradeListener, which
     * shows the checking spinner again; the other button and cancelling close the activity.
     */
    private AlertDialog createUpgradeErrorDialog(String msg) {
        AlertDialog dialog = DialogHelper.createUpgradeErrorDialog(this, getString(R.string.upgrade_check_fail), msg,
                (dialog1, which) -> {
                    dialog1.dismiss();
                    // 点击重试，表示上次获取最新版本信息失败
                    UpgradeSDK.instance.checkUpgrade(CheckParam.create(getPackageName(),
                            new CheckParam.UpgradeId().setOpenId(getOpenId()), new InnerCheckUpgradeListener(UpgradeActivity.this)));
                }, (dialog12, which) -> {
                    dialog12.dismiss();
                    finish();
                });
        // Runs when the dialog is cancelled without a button, so the activity finishes then too.
        dialog.setOnCancelListener(dialog13 -> finish());
        return dialog;
    }

    /**
     * Callback for manual checks and retries. It reaches the activity only through a WeakReference
     * and skips UI work when that activity is gone or finishing.
     */
    private class InnerCheckUpgradeListener implements ICheckUpgradeCallback {

        private final WeakReference<Activity> mContextRef;

        private InnerCheckUpgradeListener(Activity context) {
            this.mContextRef = new WeakReference<>(context);
        }

        @Override
        public void onStartCheck() {
            Activity activity = mContextRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.showDialog(DIALOG_CHECKING);
            } else {
                McLogUtil.d(TAG, "onStartCheck  activity == null");
            }
        }

        @Override
        public void onCheckError(UpgradeException e) {
            McLogUtil.w(TAG, "onCheckError----------->" + e.getMessage());
            Activity activity = mContextRef.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                McLogUtil.d(TAG, "onCheckError  activity == null");
                return;
            }
            int errorCode = e.getErrorCode();
            // Only this error code produces a dialog; any other code is only logged, and the
            // checking dialog stays up.
            if (errorCode == 10006) {
                // 弹窗：网络无连接			//重试
                activity.removeDialog(DIALOG_CHECKING);
                Bundle args = new Bundle();
                args.putString(UpgradeActivity.EXTRA_MSG, activity.getString(R.string.upgrade_network_error));
                activity.showDialog(UpgradeActivity.DIALOG_CHECK_ERROR, args);
            }
        }

        @Override
        public void onResult(UpgradeInfo upgradeInfo) {
            McLogUtil.d(TAG, "InnerCheckUpgradeListener upgradeInfo:" + (upgradeInfo == null ? "null" : upgradeInfo.toString()));
            Activity activity = mContextRef.get();
            if (activity == null || activity.isFinishing()) {
                McLogUtil.d(TAG, "onResult  activity == null");
                return;
            }
            activity.removeDialog(DIALOG_CHECKING);
            // An available offer is saved as the last version and info, so a later CMD_SHOW_DIALOG
            // check that returns null can fall back on it. Otherwise both are cleared, a toast is
            // shown and the activity closes.
            if (upgradeInfo != null && upgradeInfo.isUpgradeAvailable()) {
                UIPrefUtil.setLastUpgradeVersion(activity, upgradeInfo.versionCode);
                UIPrefUtil.setLastUpgradeInfo(activity, upgradeInfo);
                UpgradeMonitorService.startUpgradeView(activity);
            } else {
                CustomToast.showToast(activity, R.string.upgrade_update_already);
                UIPrefUtil.setLastUpgradeVersion(activity, 0);
                UIPrefUtil.setLastUpgradeInfo(activity, null);
                activity.finish();
            }
        }
    }

    /**
     * 检查更新中的加载弹窗
     */
    private AlertDialog getNearRotatingSpinnerDialog() {
        // Cancelling the checking spinner stops any running download and closes the activity.
        return DialogHelper.createLoadingDialog(this, getString(R.string.upgrade_update_checking), dialog -> {
            UpgradeSDK instance = UpgradeSDK.instance;
            if (instance.isDownloading(getPackageName())) {
                instance.cancelDownload(getPackageName());
            }
            finish();
        });
    }

    private Dialog getUpgradeErrorDialog(String msg) {
        // Download-error dialog. The positive button restarts the download and switches to the
        // progress dialog only when the SDK reports a download running; the negative button goes
        // through onUpgradeErrorCancelBtn.
        return DialogHelper.createUpgradeErrorDialog(this, getString(R.string.upgrade_fail), msg, (dialog, which) -> {
            dialog.dismiss();
            TraceReporter.report(SelfUpgradeTrace.updateBtn());
            UpgradeSDK instance = UpgradeSDK.instance;
            instance.startDownload(DownloadParam.create(getPackageName(), mUpgradeInfo, new UpgradeDownloadListener()));
            if (instance.isDownloading(getPackageName())) {
                removeDialog(DIALOG_DOWNLOAD_ERROR);
                showDialog(DIALOG_DOWNLOAD);
            }
        }, (dialog, which) -> onUpgradeErrorCancelBtn());
    }

    private Dialog getUpgradeErrorDialog() {
        // Offer dialog for DIALOG_UPGRADE, built from mUpgradeInfo. Update works like the retry in
        // the error dialog; the cancel button and the cancel listener both go through
        // onUpgradeErrorCancelBtn.
        return DialogHelper.createUpgradeInfoSAUDialog(this, mUpgradeInfo, (dialog, which) -> {
            dialog.dismiss();
            TraceReporter.report(SelfUpgradeTrace.updateBtn());
            UpgradeSDK instance = UpgradeSDK.instance;
            instance.startDownload(DownloadParam.create(getPackageName(), mUpgradeInfo, new UpgradeDownloadListener()));
            if (instance.isDownloading(getPackageName())) {
                removeDialog(DIALOG_UPGRADE);
                showDialog(DIALOG_DOWNLOAD);
            }
        }, (dialog, which) -> onUpgradeErrorCancelBtn(), dialog -> {
            onUpgradeErrorCancelBtn();
        });
    }

    /**
     * Permission-denied callback: it re-runs the command from the current intent, which starts a
     * new check.
     */
    @Override
    public void onCancle() {
        int cmd = getIntent().getIntExtra(EXTRA_CMD, -1);
        dealCMD(cmd);
    }

    @Override
    public void gotoSettings() {
        // Runs the default settings action first, then re-runs the current command the same way as
        // onCancle.
        UcPermissionDialogHelper.PermissionDeniedDialogCallback.super.gotoSettings();
        int cmd = getIntent().getIntExtra(EXTRA_CMD, -1);
        dealCMD(cmd);
    }

}
