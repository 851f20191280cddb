/*
 * Implements IPushProvider on top of HeytapPushManager. initPush returns early once a register ID
 * exists; otherwise it initializes the SDK and stops if push is unsupported. It then registers
 * push executors through PushGeneratedRegister and registers the app with a key and secret read
 * from manifest meta-data. The register ID arrives later in onRegister and is published through
 * the LiveData from getRegisterIdLiveData, while getRegisterID asks the SDK directly.
 */
package com.platform.usercenter.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.newcommon.util.NotificationHelper;
import com.platform.usercenter.push.api.IPushProvider;

/**
 * 厂商推送实现 实现接口
 */
public class PushHelper implements IPushProvider {

    private static final String PUSH_KEY_DEBUG = "com.heytap.usercenter.PUSH_KEY_DEBUG";
    private static final String PUSH_SECRET_DEBUG = "com.heytap.usercenter.PUSH_SECRET_DEBUG";
    private static final String PUSH_KEY = "com.heytap.usercenter.PUSH_KEY";
    private static final String PUSH_SECRET = "com.heytap.usercenter.PUSH_SECRET";

    /**
     * Receives each register ID reported to onRegister.
     */
    private MutableLiveData<String> mLiveData = new MutableLiveData<>();

    /**
     * If reading fails, for example when there is no meta-data bundle, the exception is logged and
     * an empty string is returned; a key missing from an existing bundle yields null.
     */
    private String getMetaValue(Context context, String key) {
        String result = "";
        try {
            result = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString(key);
        } catch (Exception e) {
            McLogUtil.e(e.getLocalizedMessage());
        }
        return result;
    }

    @Override
    public void initPush(Context context) {
        // A non-empty register ID means registration already happened, so SDK init and
        // registration are not repeated.
        if (!TextUtils.isEmpty(getRegisterID())) {
            return;
        }
        try {
            HeytapPushManager.init(context, McLogUtil.getDecideResult());
            // Checked before executors are registered, so an unsupported device gets neither
            // executors nor registration.
            if (!HeytapPushManager.isSupportPush(context)) {
                McLogUtil.e("PushHelper initMcs unSupportPush");
                return;
            }
            PushGeneratedRegister.init();
            registerPush(context);
        } catch (Exception e) {
            McLogUtil.e(e);
        }
    }

    /**
     * 返回推送注册ID
     */
    @Override
    public String getRegisterID() {
        return HeytapPushManager.getRegisterID();
    }

    @Override
    public void init(Context context) {

    }

    /**
     * 注册推送
     *
     * @param context
     */
    private void registerPush(Context context) {
        String appkey = "";
        String appSecret = "";
        // ENV() 0 selects the release key pair; any other environment reads the debug meta-data
        // keys.
        if (EnvConstantManager.getInstance().ENV() == 0) {
            // 正式环境
            appkey = getMetaValue(context, PUSH_KEY);
            appSecret = getMetaValue(context, PUSH_SECRET);
        } else {
            appkey = getMetaValue(context, PUSH_KEY_DEBUG);
            appSecret = getMetaValue(context, PUSH_SECRET_DEBUG);
        }
        NotificationHelper.unifyChannel(context.getApplicationContext());
        HeytapPushManager.register(context.getApplicationContext(), appkey, appSecret,
                new ICallBackResultService() {
                    @Override
                    public void onRegister(int code, String registerId) {
                        McLogUtil.d("opush = " + registerId);
                        // postValue is used because the callback may arrive off the main thread;
                        // the result code is not checked, so the ID is posted whatever code is
                        // reported.
                        mLiveData.postValue(registerId);
                    }

                    @Override
                    public void onUnRegister(int code) {

                    }

                    @Override
                    public void onSetPushTime(int code, String result) {

                    }

                    @Override
                    public void onGetPushStatus(int code, int status) {

                    }

                    @Override
                    public void onError(int code, String message) {

                    }

                    @Override
                    public void onGetNotificationStatus(int code, int status) {

                    }
                });
    }

    @Override
    public LiveData<String> getRegisterIdLiveData() {
        return mLiveData;
    }
}
