/*
 * Uploads a report once the app's version code rises, then records the new version so the report
 * is not sent again for it. start() requires the CTA check to pass and isUpload() to see a version
 * code above the stored code;name pair. startUpload() repeats that comparison, fills an UpdateData
 * with login state, old and new version names and device info, and sends it as JSON. It saves the
 * new pair only when the response reports success.
 */
package com.platform.usercenter.vip.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.heytap.vip.sdk.storage.BsSpHelper;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.net.entity.update.UpdateData;
import com.platform.usercenter.vip.repository.ApiDataRepository;
import com.platform.usercenter.vip.utils.VipCtaUtils;

import router.RouterCenter;

/**
 * 上传数据
 */
public class UpdateDataService {
    /**
     * Separates version code and version name in the stored value, as in "120;1.2.0".
     */
    private static final String SPLIT = ";";
    private static final String VERSION_CODE_NAME = "version_code_name";
    private static final String TAG = "UpdateDataService";

    public static void start(Context context) {
        boolean cta = VipCtaUtils.isPassCta();
        McLogUtil.e(TAG + "cta is " + cta);
        if (isUpload(context) && cta) {
            startUpload(context);
        } else {
            McLogUtil.w(TAG, "is not upload");
        }
    }

    private static boolean isUpload(Context context) {
        int versionCode = McApkInfoHelper.getVersionCode(context);
        // An empty stored value leaves oldCode at 0, so the first run with any positive version
        // code uploads. With "120;1.2.0" stored and version code 130, the check 120 < 130 gives
        // true.
        String oldCodeName = (String) BsSpHelper.getSpValue(context, VERSION_CODE_NAME, "", String.class);
        int oldCode = 0;
        if (!TextUtils.isEmpty(oldCodeName)) {
            String[] split = oldCodeName.split(SPLIT);
            oldCode = Integer.parseInt(split[0]);
        }
        McLogUtil.e(TAG + ": " + oldCode + ", " + versionCode);
        return oldCode < versionCode;
    }

    private static void startUpload(Context context) {
        UpdateData updateData = new UpdateData();
        boolean loginStatus = CommonAccountHelper.syncGetAccountEntity(context) != null;
        int versionCode = McApkInfoHelper.getVersionCode(context);
        String versionName = McApkInfoHelper.getVersionName(context);
        String oldCodeName = (String) BsSpHelper.getSpValue(context, VERSION_CODE_NAME, "", String.class);
        int oldCode = 0;
        String oldVersionName = "";
        if (!TextUtils.isEmpty(oldCodeName)) {
            String[] split = oldCodeName.split(SPLIT);
            oldCode = Integer.parseInt(split[0]);
            oldVersionName = split[1];
        }
        if (oldCode < versionCode) {
            updateData.loginStatus = loginStatus ? "1" : "0";
            updateData.updateTime = System.currentTimeMillis();
            updateData.curVersionName = McApkInfoHelper.getVersionName(context);
            updateData.oldVersionName = oldVersionName;
            updateData.model = McDeviceInfoUtil.getModel();
            updateData.osVersion = McDeviceInfoUtil.getOsVersion();
            updateData.androidVersion = McDeviceInfoUtil.getOsVersionRelease();
            updateData.area = McDeviceInfoUtil.getRegionMark();
            updateData.deviceId = getOpenId();
            String data = JsonUtil.toJson(updateData);
            (new ApiDataRepository()).update(data).observe((LifecycleOwner) context,
                    resource -> {
                        // Only a successful response stores the new code;name pair. On failure
                        // nothing is saved, so the next start() compares against the old code and
                        // uploads again.
                        if (resource.data != null && resource.data.data) {
                            String codeName = versionCode + SPLIT + versionName;
                            BsSpHelper.setSpValue(context, VERSION_CODE_NAME, codeName);
                        } else {
                            McLogUtil.e("update is false");
                        }
                    });
        } else {
            McLogUtil.e(TAG + ": " + oldVersionName + ", " + versionName);
        }
    }

    private static String getOpenId() {
        // An empty string is sent as the device id when the router finds no provider.
        ICommonExtProvider provider =
                (ICommonExtProvider) RouterCenter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        if (provider != null) {
            return provider.getOpenId();
        }
        return "";
    }
}
