/*
 * Upgrade provider registered under the router path "/upgrade/provider". checkUpgrade subscribes,
 * for the given activity, to four LiveEventBus Boolean events and maps each true event to one
 * status code in a LiveData. It then starts either a manual check or an automatic check, and the
 * automatic check picks the market or SAU channel from remote config. hasUpgrade compares the last
 * recorded upgrade version in preferences with the installed version code.
 */
package com.platform.usercenter;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.platform.usercenter.api.iprovider.IPublicUpgradeProvider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.support.upgrade.UpgradeHelper;
import com.platform.usercenter.upgrade.ui.util.UIPrefUtil;

import router.RouterCenter;

@Route(path = "/upgrade/provider")
public class PublicUpgradeProviderIm implements IPublicUpgradeProvider {

    private static final String TAG = "PublicUpgradeProviderIm";

    @Override
    public void init(Context context) {
    }

    /**
     * Creates a new UpgradeHelper on every call, so no upgrade state is kept in this provider.
     */
    public void autoCheckUpgrade(AppCompatActivity activity, UpgradeType type) {
        UpgradeHelper upgradeHelper = new UpgradeHelper();
        upgradeHelper.autoCheckUpgrade(activity, type);
    }

    /**
     * 检查升级，type 为 0 时手动检查，否则自动检查
     *
     * @return 升级状态：0 无提示弹窗，1 弹窗展示中，2 弹窗已展示，3 下载完成
     */
    @Override
    public LiveData<Integer> checkUpgrade(AppCompatActivity activity, int type) {
        final MutableLiveData<Integer> liveData = new MutableLiveData<>();
        // The observers are registered before the check starts, so events posted while the check
        // runs are caught. Each call adds its own four observers bound to the activity lifecycle,
        // and false values are ignored.
        LiveEventBus.get("upgrade_no_tip_dialog", Boolean.class).observe(activity, agree-> {
            if (agree) {
                liveData.postValue(0);
            }
        });
        LiveEventBus.get("upgrade_dialog_showing", Boolean.class).observe(activity, agree-> {
            if (agree) {
                liveData.postValue(1);
            }
        });
        LiveEventBus.get("upgrade_dialog_showed", Boolean.class).observe(activity, agree-> {
            if (agree) {
                liveData.postValue(2);
            }
        });
        LiveEventBus.get("upgrade_download_complete", Boolean.class).observe(activity, agree-> {
            if (agree) {
                liveData.postValue(3);
            }
        });
        // Only 0 selects the manual check; every other value, including negatives, runs the
        // config-driven automatic path.
        if (type == 0){
            UpgradeHelper upgradeHelper = new UpgradeHelper();
            upgradeHelper.checkUpgradeManual(activity);
        }else {
            autoCheckUpgradeInner(activity);
        }
        return liveData;
    }

    private void autoCheckUpgradeInner(AppCompatActivity activity) {
        McLogUtil.d(TAG,"autoCheckUpgradeInner start");
        // Reads the channel from config key app_upgrade_v2, with an empty default.
        String type = UcConfigManager.getInstance().getValue("app_upgrade_v2", "", String.class);
        if (StringUtil.isEmpty(type)) {
            McLogUtil.d(TAG, "autoCheckUpgradeInner type is empty");
            // Posting true to upgrade_no_tip_dialog ends the flow for any observer from
            // checkUpgrade, which then receives 0.
            LiveEventBus.get("upgrade_no_tip_dialog").post(true);
            return;
        }
        // The lookup targets this class's own route, and its result is used only to decide whether
        // to go on.
        IPublicUpgradeProvider provider = (IPublicUpgradeProvider) RouterCenter.getInstance().build("/upgrade/provider").navigation();
        if (provider == null) {
            McLogUtil.w(TAG, "autoCheckUpgradeInner provider is empty");
            LiveEventBus.get("upgrade_no_tip_dialog").post(true);
            return;
        }
        // Only the exact value "market" selects MARKET; any other non-empty value, including
        // "Market", selects SAU.
        if (type.equals("market")) {
            autoCheckUpgrade(activity, UpgradeType.MARKET);
        } else {
            autoCheckUpgrade(activity, UpgradeType.SAU);
        }
    }


    private boolean isUpdate(Context context) {
        int lastUpgradeVersion = UIPrefUtil.getLastUpgradeVersion(context);
        // A stored 0 means no upgrade was recorded, so the result is false. For example, stored
        // 120 with installed 121 gives true, and stored 121 with installed 121 gives false.
        if (lastUpgradeVersion == 0) {
            return false;
        }
        int versionCode = McApkInfoHelper.getVersionCode(context);

        return (versionCode != lastUpgradeVersion);
    }

    @Override
    public boolean hasUpgrade(Context context) {
        return this.isUpdate(context);
    }
}
