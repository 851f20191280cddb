/*
 * Answers the page's deviceInfoService JS calls by dispatching on actionType. It can return a
 * combined device snapshot, read or set the precise-location switch through NavLocObserver, open a
 * system page, or reject the security-score query. The snapshot is built as a chain of callbacks
 * started on a network I/O thread: usage ranking, then usage duration, then storage and OTA, then
 * optionally battery health. Only the last step calls success. Battery health comes from a bound
 * remote service, and BatteryHealthServiceConnection caches the binder proxy and a connected flag
 * on this executor, so later requests skip binding until the service disconnects.
 */
package com.platform.usercenter.vip.utils.executor;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.heytap.member.R;
import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.oplus.remote.policy.IRemoteClientInterface;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McOsVersionUtil;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.vip.net.entity.device.upload.DeviceDataUploadUsageDto;
import com.platform.usercenter.vip.repository.local.VipDeviceLocalDataSource;
import com.platform.usercenter.vip.utils.FeatureUtils;
import com.platform.usercenter.vip.utils.ThirdActionHelper;
import com.platform.usercenter.vip.utils.TimeUtil;
import com.platform.usercenter.vip.utils.device.BatteryHelper;
import com.platform.usercenter.vip.utils.device.OtaHelper;
import com.platform.usercenter.vip.utils.device.StorageHelper;
import com.platform.usercenter.vip.utils.device.UsageDurationHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@JsApi(method = "deviceInfoService", product = "vip")
@SecurityExecutor(permissionType = 1, score = 80)
@Keep
public class DeviceInfoServiceExecutor extends MwsBaseExecutor {
    private static final String TAG = "DeviceInfoServiceExecutor";
    /**
     * Each snapshot section names, under this key, the jump action the page can send back in a
     * jump request; the JUMP_* constants are those names.
     */
    private static final String KEY_JUMP_METHOD_NAME = "jumpMethodName";
    private static final String ACTION_TYPE = "info";

    private static final String JUMP_BATTERY = "jumpBattery";
    private static final String JUMP_STORAGE = "jumpStorage";
    private static final String JUMP_USAGE_DURATION = "jumpUsageDuration";
    private static final String JUMP_OTA = "jumpOta";


    private static final String ACTION_SECURITY = "security";
    private static final String ACTION_GET_NAV = "getNavInfo";
    private static final String ACTION_SET_NAV = "setNavInfo";
    private static final String ACTION_JUMP = "jump";

    private static final String BATTERY_PACK_NAME = "com.oplus.battery";
    /**
     * The bind intent carries this action and is limited to BATTERY_PACK_NAME through setPackage.
     */
    private static final String BATTERY_REMOTE_CLIENT_SERVICE_ACTION = "com.oplus.battery.RemoteClientService";
    private static final String BATTERY_HEALTH_FEATURE_NAME = "os.charge.settings.batterysettings.batteryhealth";

    /**
     * Sizes are handled as gigabytes: anything above 512 is shown in TB by dividing by 1024.
     */
    private static final int STORAGE_1024_GB = 1024;
    private static final int STORAGE_512_GB = 512;
    private static final long LONG_TIME_HOURS = 8;

    Messenger mBoundMessenger;
    private boolean mServiceConnected = false;
    /**
     * This is true between onServiceConnected and onServiceDisconnected; while it is false, each
     * battery request binds again.
     */
    private boolean mBatteryHealthServiceConnected = false;
    /**
     * This is the binder proxy to the battery service, set and cleared only by
     * BatteryHealthServiceConnection; while it is null, the battery section has no health value.
     */
    private IRemoteClientInterface remoteClientInterface;
    private final int MSG_WHAT_SECURITY = 1;

    /**
     * Values up to 512 print as whole GB, and larger ones become TB with at most one decimal; for
     * example, 600 gives 600/1024 = 0.586, printed "0.6 TB", and 1024 gives "1 TB".
     */
    private String formatStorageSize(long size) {
        if (size > STORAGE_512_GB) {
            float sizeInTb = size * 1.0F / STORAGE_1024_GB;
            DecimalFormat format = new DecimalFormat("0.#");
            return format.format(sizeInTb) + " TB";
        } else {
            return size + " GB";
        }
    }

    /**
     * This is the final step of the snapshot: it attaches the battery section and sends the whole
     * object to the page.
     */
    private void getBatteryHealth(Context context, IJsApiCallback iJsApiCallback, JSONObject jsonObject) {
        try {
            jsonObject.put("battery", getBatteryInfo(context));
            iJsApiCallback.success(jsonObject);
        } catch (JSONException e) {
            McLogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * 获取电池健康数值
     */
    private void getBatteryHealthValue(Context context, IJsApiCallback iJsApiCallback, JSONObject jsonObject) {
        // Once connected, the cached proxy is used at once. Otherwise the reply is deferred to
        // onServiceConnected, which calls getBatteryHealth with the same object and callback.
        if (mBatteryHealthServiceConnected) {
            getBatteryHealth(context, iJsApiCallback, jsonObject);
        } else {
            Intent intent = new Intent(BATTERY_REMOTE_CLIENT_SERVICE_ACTION);
            intent.setPackage(BATTERY_PACK_NAME);
            ServiceConnection serviceConnection = new BatteryHealthServiceConnection(context, jsonObject, this, iJsApiCallback);
            // BIND_AUTO_CREATE starts the service if needed, and the connection object carries the
            // pending result until the service connects.
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 电池信息 百分比 健康度 跳转方法
     */
    private JSONObject getBatteryInfo(Context context) {
        JSONObject battery = new JSONObject();
        try {
            battery.put("percent", BatteryHelper.getBatteryPercentage(context));
            // Health appears only while a proxy is cached. A RemoteException is logged, and the
            // section is returned as built so far.
            if (remoteClientInterface != null) {
                battery.put("health", remoteClientInterface.getBatteryHealthValue());
            }
            Intent checkIntent = ThirdActionHelper.getBatteryJumpIntent(context);
            // The battery jump is offered only when the helper can produce an intent to a battery
            // page.
            if (checkIntent != null) {//需要跳转
                battery.put(KEY_JUMP_METHOD_NAME, JUMP_BATTERY);
            }
        } catch (JSONException | RemoteException e) {
            McLogUtil.e(TAG, e);
        }
        return battery;
    }

    /**
     * 获取更新信息
     */
    private JSONObject getOatInfo(Context context) {
        String otaStr = OtaHelper.getOtaInfo(context);
        JSONObject ota = new JSONObject();
        try {
            // A parse failure is logged and the partly filled ota object is still returned.
            // isUpdate is true only when have_update is exactly the string "true".
            JSONObject otaJson = new JSONObject(otaStr);
            ota.put("isUpdate", TextUtils.equals(otaJson.getString("have_update"), "true"));
            ota.put("otaInfo", McBaseApp.getContext().getResources().getString(R.string.ucvip_portal_vip_home_ota_tips));
            // Copies one field of the OTA JSON into the result; both key names are stored encoded
            // and decoded at run time by McCommonXor8Provider.
            ota.put(McCommonXor8Provider.getNormalStrByDecryptXOR8("fm\u007fKgdgzG{^mz"),
                    otaJson.getString(McCommonXor8Provider.getNormalStrByDecryptXOR8("fm\u007fWkgdgzG[^mz")));
            if (OtaHelper.isSupportOtaCheck(context)) {
                ota.put(KEY_JUMP_METHOD_NAME, JUMP_OTA);
            }
        } catch (JSONException e) {
            McLogUtil.e(TAG, e);
        }
        return ota;
    }

    /**
     * 获取存储空间
     */
    @SuppressLint("StringFormatInvalid")
    private JSONObject getStorageInfo(Context context) {
        StorageHelper.StorageBean storage = StorageHelper.getStorage(context);
        // The value reported as remainStorageSize, and shown first in storageInfo, is the helper's
        // usedSize.
        long remainSize = storage.usedSize;
        JSONObject storageObj = new JSONObject();
        try {
            storageObj.put("storageInfo", McBaseApp.getContext().getString(R.string.ucvip_portal_vip_home_storage_tip2,
                    formatStorageSize(remainSize),
                    formatStorageSize(storage.totalSize)));
            storageObj.put("totalStorageSize", storage.totalSize);
            storageObj.put("remainStorageSize", remainSize);
            // Storage counts as low when free space (total minus used) is under a tenth of the
            // total; for example, total 256 with 240 used leaves 16, which is below 25.6, so
            // isLowStorage is true and the tip is added.
            if (storage.totalSize * 0.1 > storage.totalSize - storage.usedSize) {//剩余空间低于总存储空间的10%
                storageObj.put("isLowStorage", true);
                storageObj.put("lowStorageTips", McBaseApp.getContext().getString(R.string.ucvip_portal_vip_home_low_storage_tip));
            } else {
                storageObj.put("isLowStorage", false);
            }
            if (StorageHelper.isSupport()) {
                storageObj.put(KEY_JUMP_METHOD_NAME, JUMP_STORAGE);
            }
        } catch (JSONException e) {
            McLogUtil.e(TAG, e);
        }
        return storageObj;
    }

    /**
     * 获取用量排行
     * <p>
     * 返回数据:
     * {
     * "usageList" : [
     * {
     * "pkg" : "com.tencent.mm",
     * "appName" : "微信",
     * "usedMillisPerDay" : 7200000
     * }
     * ],
     * "usedMillisPerDay" : 1565922587089 ,
     * }
     * 其中，usedMillisPerDay为总用量，单位毫秒。usageList数组中分别为各个具体应用使用时长
     */

    private void getUsageV2(int topNum, Observer<JSONObject> observer) {
        JSONObject jsonObject = new JSONObject();
        // The data source returns a pair: first is the per-app list, which may be null and then
        // gives an empty usageList; second is the total daily milliseconds.
        new VipDeviceLocalDataSource(McBaseApp.getContext()).getUsageTop(topNum, dataUploadUsageDtoList -> {
            try {
                jsonObject.put("usedMillisPerDay", dataUploadUsageDtoList.second);
                List<JSONObject> list = new ArrayList<>();
                if (dataUploadUsageDtoList.first != null) {
                    boolean isFirst = true;
                    for (DeviceDataUploadUsageDto dto : dataUploadUsageDtoList.first) {
                        JSONObject json = new JSONObject();
                        json.put("usedMillisPerDay", dto.duration);
                        json.put("pkg", dto.appPackageName);
                        // Only the first entry in list order gets an appName lookup; later entries
                        // carry only pkg and usedMillisPerDay.
                        if (isFirst) {
                            json.put("appName", McApkInfoHelper.getAppName(McBaseApp.getContext(), dto.appPackageName));
                            isFirst = false;
                        }
                        list.add(json);
                    }
                }
                jsonObject.put("usageList", list);
            } catch (JSONException e) {
                McLogUtil.e(TAG, e);
            }
            // This is called even after a JSON error, so the chain continues with whatever fields
            // were already set.
            observer.onChanged(jsonObject);
        });
    }

    /**
     * Names match the jumpMethodName values the snapshot sections emit. Empty or unknown names do
     * nothing, and no callback reply is sent in any case.
     */
    private void jumpMethod(FragmentActivity activity, String methodName) {
        if (TextUtils.isEmpty(methodName)) {
            return;
        }
        switch (methodName) {
            case JUMP_BATTERY:
                BatteryHelper.jumpBattery(activity);
                break;
            case JUMP_STORAGE:
                jumpStorage(activity);
                break;
            case JUMP_USAGE_DURATION:
                jumpUsageDuration(activity);
                break;
            case JUMP_OTA:
                jumpOta(activity);
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleJsApi(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject, IJsApiCallback iJsApiCallback) throws Throwable {
        FragmentActivity activity = iJsApiFragment.getActivity();
        // A missing actionType becomes empty and falls to default, which sends no reply.
        String actionType = jsApiObject.getString("actionType", "");
        switch (actionType) {
            case ACTION_SECURITY:
                querySecurityScore(activity, iJsApiCallback);
                break;
            case ACTION_GET_NAV:
                NavLocObserver navLocObserver = new NavLocObserver();
                navLocObserver.getNav(iJsApiCallback);
                break;
            case ACTION_SET_NAV:
                navLocObserver = new NavLocObserver();
                navLocObserver.setNav(jsApiObject, iJsApiCallback);
                break;
            case ACTION_TYPE://获取设备信息
                // topNum limits the usage ranking and defaults to 8.
                int topNum = jsApiObject.getInt("topNum", 8);
                getInfo(iJsApiCallback, McBaseApp.getContext(), topNum);
                break;

            case ACTION_JUMP://跳转帮助类
                String methodName = jsApiObject.getString(KEY_JUMP_METHOD_NAME, "");
                jumpMethod(activity, methodName);
                break;
            default:
                break;
        }
    }

    /**
     * 获取设备信息
     */
    private void getInfo(IJsApiCallback iJsApiCallback, Context context, int topNum) {
        // All snapshot work, including resource and package-name lookups, is queued on the network
        // I/O executor, so handleJsApi returns without waiting for it.
        AppExecutors.getInstance().networkIO().execute(() -> {
            //用量排行
            getUsageV2(topNum, usageJson -> {
                if (usageJson != null) {
                    //用时信息
                    getUsageDurationInfo(context, durationJson -> {
                        try {
                            usageJson.put("usageDurationInfo", durationJson);
                            usageJson.put("storageInfo", getStorageInfo(context));
                            usageJson.put("otaInfo", getOatInfo(context));
                            // Battery data is added only when the battery-health feature is
                            // present and the OS version code is at least 27; otherwise the
                            // snapshot is sent without a battery key.
                            if (FeatureUtils.isFeatureSupport(context.getContentResolver(), BATTERY_HEALTH_FEATURE_NAME) && McOsVersionUtil.getOSVersionCode() >= 27) {
                                getBatteryHealthValue(context, iJsApiCallback, usageJson);
                            } else {
                                iJsApiCallback.success(usageJson);
                            }
                        } catch (JSONException e) {
                            McLogUtil.e(TAG, e);
                            // A JSON error at this step fails the whole request instead of sending
                            // a partial snapshot.
                            iJsApiCallback.fail("error", e.getMessage());
                        }
                    });
                }
            });
        });
    }


    /**
     * 电池健康接口是异步接口 这里需要走异步调用 Json对象传递下去
     */
    private static class BatteryHealthServiceConnection implements ServiceConnection {
        /**
         * The executor and context are held only weakly, so if either has been collected by the
         * time of connection, the connection logs and delivers nothing.
         */
        Reference<JSONObject> mJsonObject;
        Reference<DeviceInfoServiceExecutor> mExecutorReference;
        Reference<IJsApiCallback> mCallbackReference;

        Reference<Context> mContext;
        // Keep the result object and the callback reachable until the service connects.
        private JSONObject mJsonObjectHolder;
        private IJsApiCallback mCallbackHolder;

        /**
         * The result object and callback are each referenced both strongly and weakly; the holders
         * are what keep them alive while the bind is pending.
         */
        public BatteryHealthServiceConnection(Context context, JSONObject jsonObject, DeviceInfoServiceExecutor executor, IJsApiCallback iJsApiCallback) {
            this.mJsonObjectHolder = jsonObject;
            this.mCallbackHolder = iJsApiCallback;
            mExecutorReference = new WeakReference<>(executor);
            this.mCallbackReference = new WeakReference<>(iJsApiCallback);
            this.mContext = new WeakReference<>(context);
            this.mJsonObject = new WeakReference<>(jsonObject);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // All four referents must still be live to reply; each missing one is logged, and the
            // page then gets no reply for this request.
            if (mExecutorReference != null && mExecutorReference.get() != null) {


                if (mCallbackReference != null && mCallbackReference.get() != null) {

                    if (mContext != null && mContext.get() != null) {

                        if (mJsonObject != null && mJsonObject.get() != null) {
                            // The proxy and flag are cached on the executor before replying, so
                            // getBatteryInfo reads the health value for this request and for later
                            // ones.
                            mExecutorReference.get().remoteClientInterface = IRemoteClientInterface.Stub
                                    .asInterface(service);
                            mExecutorReference.get().mBatteryHealthServiceConnected = true;
                            mExecutorReference.get().getBatteryHealth(mContext.get(), mCallbackReference.get(), mJsonObject.get());
                        } else {
                            McLogUtil.e(TAG, "onServiceConnected mJsonObject is null");
                        }

                    } else {
                        McLogUtil.e(TAG, "onServiceConnected mContext is null");
                    }

                } else {
                    McLogUtil.e(TAG, "onServiceConnected mCallbackReference is null");
                }

            } else {
                McLogUtil.e(TAG, "onServiceConnected mExecutorReference is null");
            }
            // The holders are cleared on every path, so after the first connection this object
            // keeps the result and callback only weakly.
            mJsonObjectHolder = null;
            mCallbackHolder = null;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            if (mExecutorReference != null && mExecutorReference.get() != null) {
                // Clearing both fields makes the next snapshot bind again rather than call a dead
                // proxy.
                mExecutorReference.get().remoteClientInterface = null;
                mExecutorReference.get().mBatteryHealthServiceConnected = false;
            } else {
                McLogUtil.e(TAG, "onServiceDisconnected mExecutorReference is null");
            }
        }
    }

    /**
     * 获取使用时长数据
     */
    private void getUsageDurationInfo(Context context, Observer<JSONObject> observer) {
        UsageDurationHelper.getUsageDuration(context, curUseTime -> {
            int hour = (int) TimeUtil.getHours(curUseTime);
            // Whole hours are removed, at 3,600,000 ms each, before minutes are taken; so if
            // getHours yields 2, only the milliseconds past 2 hours feed the minute count.
            int min = (int) TimeUtil.getMin(curUseTime - 3600000L * hour);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("usageDurationTime", McBaseApp.getContext().getString(R.string.ucvip_portal_vip_usage_duration, hour, min));
                jsonObject.put("usageDurationTimeMillis", curUseTime);

                // Eight or more whole hours marks long use: 8 h 0 min qualifies, while 7 h 59 min
                // does not.
                if (hour >= LONG_TIME_HOURS) {//8h以上 长时间玩机
                    jsonObject.put("isLongTime", true);
                    jsonObject.put("longTimeTips", McBaseApp.getContext().getString(R.string.ucvip_portal_vip_usage_duration_long_tips));
                } else {
                    jsonObject.put("isLongTime", false);
                }
                if (UsageDurationHelper.isSupportUsageMain(context)) {
                    jsonObject.put(KEY_JUMP_METHOD_NAME, JUMP_USAGE_DURATION);
                }
            } catch (JSONException e) {
                McLogUtil.e(TAG, e);
            }
            // This is called even after a JSON error, so getInfo always goes on to the storage and
            // OTA steps.
            observer.onChanged(jsonObject);
        });
    }


    /**
     * 查询安全分数
     */
    private void querySecurityScore(Context context, IJsApiCallback jsApiCallback) {
        // 直接返回函数不支持的错误码
        invokeFailed(jsApiCallback, 4005, "function not support");
    }

    /**
     * These three wrappers, like BatteryHelper.jumpBattery, are reached only through jumpMethod's
     * switch.
     */
    private void jumpUsageDuration(FragmentActivity activity) {
        UsageDurationHelper.jumpUsageDuration(activity);
    }

    private void jumpStorage(FragmentActivity activity) {
        StorageHelper.jumpStorage(activity);
    }

    private void jumpOta(FragmentActivity activity) {
        OtaHelper.jumpOta(activity);
    }

}
