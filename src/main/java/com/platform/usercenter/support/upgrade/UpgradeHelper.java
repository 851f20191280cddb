package com.platform.usercenter.support.upgrade;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.heytap.member.R;
import com.platform.usercenter.api.iprovider.IPublicUpgradeProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.upgrade.ui.UpgradeMonitorService;
import com.platform.usercenter.upgrade.ui.util.UIPrefUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import sau.SauSelfUpdateAgent;
import sau.UpdateCheckListener;

/**
 * Upgrade
 *
 */
public class UpgradeHelper {
    private static final String UPGRADE_TYPE_SAU = "sau";
    private SauSelfUpdateAgent sauSelfUpdateAgent;
    private static final String TAG = "UpgradeHelper";

    /**
     * Starts the automatic market upgrade check, at most once a day.
     * If it has already run today, the upgrade dialog is marked as shown and no tip is given.
     *
     * @param context upgrade context
     */
    private void checkUpgradeAuto(Activity context) {
        // Runs the auto check at most once per calendar day. The stored day is compared as a plain
        // string, so it only matches if it was saved in the same yyyyMMdd form.
        if (getCurrDate().equals(UIPrefUtil.getLastAutoCheckDay(context))) {
            // When the check already ran today, both events are posted so listeners treat the
            // dialog step as done and show no tip.
            LiveEventBus.get("upgrade_dialog_showed").post(true);
            LiveEventBus.get("upgrade_no_tip_dialog").post(true);
        } else {
            UpgradeMonitorService.startAutoCheck(context, getAutoUpgradeStoreDir(context));
        }
    }

    /**
     * Method checked the current date
     */
    private String getCurrDate() {
        // Uses the default locale and time zone, so the day changes at the device's local
        // midnight.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date date = Calendar.getInstance().getTime();
        return formatter.format(date);
    }

    /**
     * Method check upgrade
     *
     * @param activity ： use activity param
     * @param type     ： upgrade channel
     */
    public void autoCheckUpgrade(Activity activity, IPublicUpgradeProvider.UpgradeType type) {
        // Sell-mode devices skip both channels and post only the no-tip event, never
        // upgrade_dialog_showed.
        if (McDeviceInfoUtil.isSellmode(activity.getApplicationContext())) {
            LiveEventBus.get("upgrade_no_tip_dialog").post(true);
            return;
        }
        // Any type other than MARKET, including SAU, takes the sau path.
        if (type.ordinal() == IPublicUpgradeProvider.UpgradeType.MARKET.ordinal()) {//Default android market
            checkUpgradeAuto(activity);
        } else {
            sauUpgrade(activity);
        }
    }

    /**
     * use sau upgrade logic
     */
    public void sauUpgrade(Activity activity) {
        // The agent is built once, with the first activity passed in, and reused on later calls
        // until destroy clears it. The listener only logs the result.
        if (null == sauSelfUpdateAgent) {//singlton
            sauSelfUpdateAgent = new SauSelfUpdateAgent.Builder(activity, R.style.COUIAlertDialog_Center).setCheckListener(new UpdateCheckListener() {
                @Override
                public void onCheckResultBack(int stateValue, int checkId, boolean isResultNew) {
                    super.onCheckResultBack(stateValue, checkId, isResultNew);
                    McLogUtil.i(TAG, "i:" + stateValue + " i1:" + checkId + " b:" + isResultNew);
                }
            }).build();
        }
        // The dialog appears only when the agent reports an update; otherwise nothing is shown.
        if (sauSelfUpdateAgent.hasUpdate()) {
            sauSelfUpdateAgent.showUpdateDialog();
        }
    }

    /**
     * Method check upgrade deprecated for use
     * autoCheckUpgrade(Activity, UpgradeType)
     *
     * @param context        ： use activity param
     * @param isMarketUpdate ： true for market upgrade, false for sau upgrade
     */
    @Deprecated
    public void autoCheckUpgrade(Activity context, boolean isMarketUpdate) {
        autoCheckUpgrade(context, isMarketUpdate ? IPublicUpgradeProvider.UpgradeType.MARKET : IPublicUpgradeProvider.UpgradeType.SAU);
    }

    /**
     * Method checked store dir
     *
     * @param context context
     * @return store dir
     */
    private String getAutoUpgradeStoreDir(Context context) {
        // A null context gives a null dir. Otherwise the dir is a hidden folder under the app's
        // internal files dir.
        return context == null ? null : context.getFilesDir().getAbsolutePath() + "/ColorOS/.UserCenter";
    }

    public void checkUpgradeManual(AppCompatActivity activity) {
        UpgradeMonitorService.startManualCheck(activity, getAutoUpgradeStoreDir(activity));
    }

    /**
     * destroy
     */
    public void destroy() {
        // Dropping the agent makes the next sauUpgrade build a new one with the activity it is
        // given.
        sauSelfUpdateAgent = null;
    }

}
