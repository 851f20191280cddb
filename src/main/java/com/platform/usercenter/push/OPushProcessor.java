/*
 * Turns an incoming push data message into a PushEntity and a parsed PushBody, filters it, and
 * then runs the executor classes registered for its push type. processMessage is the entry point.
 * It rejects empty content, checks version, OS, brand and country support, and then applies the
 * login rules in handleDispatchByLoginStatus before dispatchPushMsg runs. Each call builds its own
 * trace map, fills in why the message was dropped or what was sent, and uploads it through
 * AutoTrace. Executors are looked up in the static PushApiRegister map, so they must be registered
 * before messages arrive.
 */
package com.platform.usercenter.push;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.push.mode.DataMessage;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;
import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.util.CommonAccountHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import router.RouterCenter;

import org.json.JSONObject;

/**
 * 解析推送数据消息，并按 pushType 分发给已注册的执行器
 */
public class OPushProcessor {
    private static final String KEY_STAT_PUSH_TYPE = "STAT_PUST_TYPE";
    private static final String KEY_STAT_PUSH_CONTENT = "STAT_PUSH_CONTENT";
    private static final String KEY_STAT_ERROR = "STAT_ERROR_KEY";
    private static final String KEY_STAT_PUSH_RETURN = "STAT_PUSH_RETURN";
    private static final String TAG = "OPushProcessor";

    /**
     * Runs the four support checks in a fixed order and records the first one that fails. For
     * example, a body that fails both the app-version check and the brand check is reported as
     * "MinAppVersionUnsupport" only. A true result means the message may go on to the login
     * checks.
     */
    private static boolean checkSupportStatus(Map<String, String> trace, PushBody pushBody) {
        // The caller has already checked that pushContent is not null, so this toString call has a
        // value to work on.
        String pushContent = pushBody.pushContent.toString();
        if (TextUtils.isEmpty(pushContent)) {
            trace.put(KEY_STAT_ERROR, "empty pushContent");
            uploadMap(trace);
            return false;
        }
        trace.put(KEY_STAT_PUSH_CONTENT, pushContent);

        if (pushBody.isMinAppVersionUnsupport()) {
            trace.put(KEY_STAT_PUSH_RETURN, "MinAppVersionUnsupport");
            uploadMap(trace);
            return false;
        } else if (pushBody.isOsVersionUnsupport()) {
            trace.put(KEY_STAT_PUSH_RETURN, "OsVersionUnsupport");
            uploadMap(trace);
            return false;
        } else if (pushBody.isBrandUnsupport()) {
            trace.put(KEY_STAT_PUSH_RETURN, "BrandUnsupport");
            uploadMap(trace);
            return false;
        } else if (pushBody.isCountriesUnSupport()) {
            trace.put(KEY_STAT_PUSH_RETURN, "CountriesUnSupport");
            uploadMap(trace);
            return false;
        }

        return true;
    }

    private static boolean dispatchPushMsg(PushEntity pushEntity) {
        // Defaults to common_msg when there is no custom message or it has an empty pushType.
        String type = PushApiRegister.COMMON_MSG;
        if (pushEntity.mCustomMsg != null && !StringUtil.isEmpty(pushEntity.mCustomMsg.pushType)) {
            type = pushEntity.mCustomMsg.pushType;
        }

        // 未注册的类型交由 custom_other_type 的执行器处理
        if (!PushApiRegister.containType(type)) {
            // If custom_other_type is not registered either, the lookup below returns null and
            // nothing runs.
            type = PushApiRegister.CUSTOM_OTHER_TYPE;
        }

        Set<Class<? extends IPushExecutor>> pushContextSet = PushApiRegister.getApiExecutor(type);

        if (pushContextSet == null) {
            // Callers in this class ignore the return value.
            return false;
        }

        // Each registered class is created fresh through newInstance, so it needs an accessible
        // no-argument constructor. A failure in one executor is logged and does not stop the
        // others.
        for (Class pushContext : pushContextSet) {
            try {
                ((IPushExecutor) pushContext.newInstance()).execute(pushEntity);
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
            }
        }

        return true;
    }

    /**
     * Returns a new map on each call, so traces from different messages never share entries.
     */
    public static Map<String, String> getTraceMap() {
        Map<String, String> statMap = new HashMap<>(3);
        statMap.put("log_tag", "tech");
        statMap.put("event_id", TAG);
        statMap.put("obus_id", "127900");
        return statMap;
    }

    private static void handleDispatchByLoginStatus(Context context, Map<String, String> trace, PushEntity pushEntity, PushBody pushBody) {
        PublicAccountEntity publicAccountEntity = CommonAccountHelper.syncGetAccountEntity(context);
        // Counts as logged in only when the account entity exists and has a non-empty token.
        boolean isLogin = publicAccountEntity != null && !TextUtils.isEmpty(publicAccountEntity.token);

        trace.put(KEY_STAT_PUSH_TYPE, pushBody.pushType);
        // The predicates are checked in this order and the first true one wins, so a body that
        // both ignores and needs login is dispatched without any login check.
        if (pushBody.ignoreLoginStatus()) {
            dispatchPushMsg(pushEntity);
        } else if (pushBody.needLoginStatus()) {
            if (!isLogin) {
                trace.put(KEY_STAT_PUSH_RETURN, "needLoginStatus, but now unlogin");
                uploadMap(trace);
                return;
            } else if (!TextUtils.isEmpty(pushBody.relatedSsoid)
                    && !pushBody.relatedSsoid.equals((publicAccountEntity == null ? "" : publicAccountEntity.ssoid))) {
                //登陆，但是与消息中的ssoid不符合
                return;
            } else {
                dispatchPushMsg(pushEntity);
            }
        } else if (pushBody.shouldNotLogin()) {

            // When logged in, the trace is uploaded here and the method returns without dispatch.
            if (isLogin) {
                trace.put(KEY_STAT_PUSH_RETURN, "shouldNotLogin, but logined");
                uploadMap(trace);
                return;
            }

            dispatchPushMsg(pushEntity);
        } else {
            dispatchPushMsg(pushEntity);
        }
        // Reached after every dispatch branch, so the trace is uploaded once with the push type
        // and any content recorded earlier.
        uploadMap(trace);
    }

    public static boolean isForegroundApp() {
        // Resolves the provider registered under "/PublicService/provider" (PublicServiceImpl
        // here) and treats a failed lookup as background.
        IPublicServiceProvider publicServiceProvider = (IPublicServiceProvider) RouterCenter.getInstance()
                .build("/PublicService/provider").navigation();
        if (publicServiceProvider == null) {
            return false;
        }
        return publicServiceProvider.isForeground();
    }

    /**
     * 推送消息处理入口
     */
    public static void processMessage(final Context context, DataMessage dataMessage) {
        McLogUtil.d(TAG, "processMessage--dataMessage->" + dataMessage.toString());

        Map<String, String> trace = getTraceMap();

        // 先检查 content 是否为空
        String content = dataMessage.getContent();
        if (TextUtils.isEmpty(content)) {
            trace.put(KEY_STAT_ERROR, "empty content");
            uploadMap(trace);
            return;
        }
        // The entity is built before the body is parsed, so a body that fails to parse is still
        // reported after the entity work is done.
        PushEntity pushEntity = transfer2PushEntity(dataMessage);
        PushBody pushBody = PushBody.fromGson(content);
        if (pushBody == null) {
            trace.put(KEY_STAT_ERROR, "empty PushBody");
            uploadMap(trace);
            return;
        }

        // A message with no pushType is dispatched at once, with no support or login checks and no
        // trace upload.
        if (StringUtil.isEmpty(pushBody.pushType)) {
            // 未指定 pushType 时直接分发
            dispatchPushMsg(pushEntity);
            return;
        }

        // A typed message without pushContent is dropped silently, with no trace upload.
        if (pushBody.pushContent == null) {
            return;
        }

        if (!checkSupportStatus(trace, pushBody)) {
            return;
        }

        handleDispatchByLoginStatus(context, trace, pushEntity, pushBody);
    }

    private static PushEntity transfer2PushEntity(DataMessage dataMessage) {
        PushEntity pushEntity = new PushEntity();

        // from DataMessage
        pushEntity.mMessageID = dataMessage.getMessageID();
        pushEntity.mAppPackage = dataMessage.getAppPackage();
        pushEntity.mTaskID = dataMessage.getTaskID();
        pushEntity.mTitle = dataMessage.getTitle();
        pushEntity.mContent = dataMessage.getContent();
        pushEntity.mDescription = dataMessage.getDescription();
        pushEntity.mNotifyID = dataMessage.getNotifyID();
        pushEntity.mMiniProgramPkg = dataMessage.getMiniProgramPkg();
        pushEntity.mMsgCommand = dataMessage.getMsgCommand();
        pushEntity.mEventId = dataMessage.getEventId();
        pushEntity.mStatisticsExtra = dataMessage.getStatisticsExtra();
        pushEntity.mDataExtra = dataMessage.getDataExtra();
        pushEntity.mMessageType = dataMessage.getMessageType();
        pushEntity.mBalanceTime = dataMessage.getBalanceTime();
        pushEntity.mStartDate = dataMessage.getStartDate();
        pushEntity.mEndDate = dataMessage.getEndDate();
        pushEntity.mTimeRanges = dataMessage.getTimeRanges();
        pushEntity.mRule = dataMessage.getRule();
        pushEntity.mForcedDelivery = dataMessage.getForcedDelivery();
        pushEntity.mDistinctContent = dataMessage.getDistinctContent();
        pushEntity.mAppId = dataMessage.getAppId();
        pushEntity.mGlobalId = dataMessage.getGlobalId();

        // via CustomMsg
        pushEntity.mCustomMsg = JsonUtil.stringToClass(dataMessage.getContent(), PushEntity.CustomMsg.class);
        if (!StringUtil.isEmpty(dataMessage.getContent()) && pushEntity.mCustomMsg != null) {
            try {
                JSONObject json = new JSONObject(dataMessage.getContent());
                // Replaces pushContent with the JSON object under "pushContent"; optJSONObject
                // gives null when the key is missing or is not an object.
                pushEntity.mCustomMsg.pushContent = json.optJSONObject("pushContent");

            } catch (Exception e) {
                // A JSON error only loses pushContent; the entity is still returned with all
                // copied fields.
                McLogUtil.e(TAG, e);
            }
        }

        return pushEntity;
    }


    private static void uploadMap(Map<String, String> map) {
        AutoTrace.Companion.get().upload(map);
    }
}
