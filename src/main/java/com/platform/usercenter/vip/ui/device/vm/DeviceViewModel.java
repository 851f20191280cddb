/*
 * Holds device-page state shared with the UI (loaded device data, load and location flags) and
 * computes a battery status text off the main thread. getLeftUseTime moves the work to a
 * background thread, where getBatteryTime picks a message from the battery status and posts it to
 * batteryUseTime. The remaining discharge time comes from batteryRemoteClient when it is set, and
 * otherwise from a local estimate based on the battery percentage.
 */
package com.platform.usercenter.vip.ui.device.vm;

import android.content.Context;
import android.os.BatteryManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.heytap.member.R;
import com.oplus.remote.policy.IRemoteClientInterface;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeVo;
import com.platform.usercenter.vip.utils.device.BatteryHelper;

public class DeviceViewModel extends ViewModel {
    private static final String TAG = "DeviceViewModel";


    public DeviceHomeVo deviceHomeVo;
    /**
     * 数据加载异常
     */
    public boolean dataSuccess = true;

    /**
     * 地区显示
     */
    public String locationCity;
    public boolean locationSuccess = false;


    /**
     * Optional remote source for the remaining use time; while it is null, getBatteryTime uses the
     * local percentage-based estimate.
     */
    public IRemoteClientInterface batteryRemoteClient = null;

    /**
     * Written with postValue because getBatteryTime runs on a worker thread.
     */
    public MutableLiveData<String> batteryUseTime = new MutableLiveData<>();

    public void getLeftUseTime(Context context) {
        BackgroundExecutor.runOnWorkThread(() ->
                getBatteryTime(context)
        );
    }


    private void getBatteryTime(Context context) {
        String remainTime;
        // Full and charging states post a fixed message and return early; every other status falls
        // to the default branch and computes a remaining time.
        switch (BatteryHelper.getBatteryStatus(context)) {
            case BatteryManager.BATTERY_STATUS_FULL:
                //电池已充满
                batteryUseTime.postValue(context.getString(R.string.ucvip_portal_device_battery_charged));
                return;
            case BatteryManager.BATTERY_STATUS_CHARGING:
                //正在充满
                batteryUseTime.postValue(context.getString(R.string.ucvip_portal_device_battery_charging));
                return;
            default:
                if (batteryRemoteClient == null) {
                    remainTime = BatteryHelper.formatMinuteTime(context, BatteryHelper.calcBatteryRemainTime(context, BatteryHelper.getBatteryPercentage(context)));
                    McLogUtil.i(TAG, "old remainTime:" + remainTime);
                } else {
                    try {
                        remainTime = BatteryHelper.formatMinuteTime(context, batteryRemoteClient.getLeftUsetime());
                        McLogUtil.i(TAG, "new remainTime:" + remainTime);
                    } catch (Exception e) {
                        remainTime = BatteryHelper.formatMinuteTime(context, BatteryHelper.calcBatteryRemainTime(context, BatteryHelper.getBatteryPercentage(context)));
                        McLogUtil.e(TAG, e);
                    }
                }

                //放电中，预计可用时间
                batteryUseTime.postValue(context.getString(R.string.ucvip_portal_device_battery_expected, remainTime));
        }

    }

}
