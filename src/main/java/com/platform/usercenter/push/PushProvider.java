/*
 * Registers the app with the push SDK and exposes the resulting registration ID, both directly
 * from the SDK and as LiveData. init hands the SDK a logging decision from UCLogUtil. initPush
 * stops early when an ID already exists or the device lacks push support; otherwise it runs
 * PushGeneratedRegister.init and then registerPush. registerPush reads a key and secret from
 * manifest meta-data, choosing the release or debug pair by environment, unifies the notification
 * channel and registers. Its callback posts the ID into mLiveData, which getRegisterIdLiveData
 * returns.
 */
package com.platform.usercenter.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.platform.usercenter.newcommon.util.NotificationHelper;
import com.platform.usercenter.push.api.IPushProvider;
import com.platform.usercenter.tools.env.EnvConstantManager;
import com.platform.usercenter.tools.log.UCLogUtil;

/**
 * The router annotation makes this provider reachable under the given path, so callers can obtain
 * it through IPushProvider without referencing the class.
 */
@Route(path = "/push/provider")
public class PushProvider implements IPushProvider {

    /**
     * These are names of manifest meta-data entries, not the values themselves; the release pair
     * is read when ENV() returns 0 and the debug pair otherwise.
     */
    private static final String PUSH_KEY = "com.heytap.usercenter.PUSH_KEY";
    private static final String PUSH_SECRET = "com.heytap.usercenter.PUSH_SECRET";
    private static final String PUSH_KEY_DEBUG = "com.heytap.usercenter.PUSH_KEY_DEBUG";
    private static final String PUSH_SECRET_DEBUG = "com.heytap.usercenter.PUSH_SECRET_DEBUG";

    /**
     * Receives only IDs posted by onRegister; it stays empty when registration never runs or
     * fails.
     */
    private MutableLiveData<String> mLiveData = new MutableLiveData<>();

    /**
     * Returns "" when the lookup throws, for example when the app has no meta-data bundle at all.
     * When the bundle exists but lacks the key, getString yields null, so callers can get either
     * "" or null for a missing value.
     */
    private String getMetaValue(Context context, String key) {
        String value = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            value = info.metaData.getString(key);
        } catch (Exception e) {
            UCLogUtil.e(e.getLocalizedMessage());
        }
        return value;
    }

    private void registerPush(final Context context) {
        String key;
        String secret;
        // 0 is the release environment
        if (EnvConstantManager.getInstance().ENV() == 0) {
            key = getMetaValue(context, PUSH_KEY);
            secret = getMetaValue(context, PUSH_SECRET);
        } else {
            key = getMetaValue(context, PUSH_KEY_DEBUG);
            secret = getMetaValue(context, PUSH_SECRET_DEBUG);
        }
        // The notification channel is set up before registering, so it already exists when pushes
        // arrive.
        NotificationHelper.unifyChannel(context.getApplicationContext());

        HeytapPushManager.register(context.getApplicationContext(), key, secret, new ICallBackResultService() {
            @Override
            public void onRegister(int code, String registerId) {
                UCLogUtil.d("opush = " + registerId);
                // postValue can be called from any thread. If several IDs are posted before the
                // main thread runs, observers see only the last one. The result code is ignored.
                mLiveData.postValue(registerId);
            }

            // The remaining callbacks do nothing, so errors and status results never reach
            // mLiveData; observers simply see no value.
            @Override
            public void onUnRegister(int code) {

            }

            @Override
            public void onSetPushTime(int code, String result) {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onGetPushStatus(int code, int status) {

            }

            @Override
            public void onGetNotificationStatus(int code, int status) {

            }
        });
    }


    @Override
    public void init(Context context) {
        try {
            // Any exception from SDK initialisation is logged and swallowed, so init never throws
            // to its caller.
            HeytapPushManager.init(context, UCLogUtil.getDecideResult());
        } catch (Exception e) {
            UCLogUtil.e(e);
        }
    }

    @Override
    public void initPush(Context context) {
        // A non-empty ID from the SDK means registration already happened, so repeated calls do
        // not register again.
        if (!TextUtils.isEmpty(getRegisterID())) {
            return;
        }
        try {
            // On unsupported devices registration is skipped and mLiveData never receives a value.
            if (!HeytapPushManager.isSupportPush(context)) {
                UCLogUtil.e("PushHelper initMcs unSupportPush");
                return;
            }
            // PushGeneratedRegister.init runs before registerPush within the same try block, so an
            // exception from either one is only logged.
            PushGeneratedRegister.init();
            registerPush(context);

        } catch (Exception e) {
            UCLogUtil.e(e);
        }
    }

    @Override
    public String getRegisterID() {
        // Read from the SDK on each call rather than from mLiveData, so it can be non-empty even
        // while the LiveData holds nothing.
        return HeytapPushManager.getRegisterID();
    }

    @Override
    public LiveData<String> getRegisterIdLiveData() {
        return mLiveData;
    }
}
