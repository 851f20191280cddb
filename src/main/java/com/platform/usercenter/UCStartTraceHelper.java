/*
 * Reports how the app was started and whether it was started in the background. uploadStartTrace
 * runs only on a cold start, detected by an empty ActivityManager.mCreatActivityMap. It builds a
 * header with fixed tags and the CTA status, names the entry page by its annotation pid or class
 * name, and adds entry-specific fields. It then reports the header after a 500 ms delay and, when
 * CTA is passed and config allows it, asks the server to record the start. BackgroundStart reports
 * at most once per day, gated by a sampling rate. It sends CTA policy URLs from preferences and,
 * on newer platforms, recent process exit reasons.
 */
package com.platform.usercenter;

import android.app.Activity;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.heytap.usercenter.cta.UcCta;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.torlevex.usercenter.api.provider.IPublicStatisticProvider;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.configcenter.repository.AppConfigViewModel;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.algorithm.SampleHelper;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.router.wrapper.IntentWrapper;
import com.platform.usercenter.tech_support.visit.entity.UcVisitPageInfo;
import com.platform.usercenter.tech_support.visit.util.UcVisitAnnotationHelper;
import com.platform.usercenter.util.ActivityManager;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import trace.TraceReporter;
import router.RouterCenter;

public class UCStartTraceHelper {
    private static final String TAG = "UCStartTraceHelper";
    private static final String KEY_PUSH_PARAMS = "push_params";
    private static final String KEY_URL = "from_url";
    private static final String KEY_TYPE_OPEN = "type_open";
    private static final String KEY_PATH = "start_uri_path";
    private static final String KEY_PID = "pid";
    private static final String VALUE_TYPE_PUSH = "type_push";
    private static final String VALUE_TYPE_DEEPLINK = "type_deeplink";
    private static final String VALUE_TYPE_MAIN_LAUNCH = "type_main_launch";
    private static final String PID_DEEP_LINK = "deeplink_activity";
    private static final String PID_OPUSH = "opush_dispatcher_activity";

    /**
     * Requires a non-null intent data URI; the full URI string is stored under start_uri_path.
     */
    private static void getDeepLinkUrl(Intent intent, Map<String, String> header) {
        header.put(KEY_TYPE_OPEN, VALUE_TYPE_DEEPLINK);
        header.put(KEY_PATH, intent.getData().toString());
    }

    private static void getMainUrl(Intent intent, Map<String, String> header) {
        // Only the targetIntent extra is parsed as an intent: URI, and only the path of its data
        // goes into from_url. Because type_open is put before parsing, a parse failure still
        // leaves it set to the main-launch type.
        if (intent.hasExtra("targetIntent")) {
            try {
                header.put(KEY_TYPE_OPEN, VALUE_TYPE_MAIN_LAUNCH);
                Uri targetData = IntentWrapper.parseUri(intent.getStringExtra("targetIntent"), Intent.URI_INTENT_SCHEME).getData();
                if (targetData != null) {
                    header.put(KEY_URL, targetData.getPath());
                }
            } catch (URISyntaxException e) {
                McLogUtil.e(TAG, e);
            }
        }
    }

    private static void getOPushUrl(Intent intent, Map<String, String> header) {
        try {
            header.put(KEY_TYPE_OPEN, VALUE_TYPE_PUSH);
            String pushParams = intent.getStringExtra("EXTRA_PUSH_PARAMS");
            // A missing or empty extra is replaced by the fixed default "1@1001".
            header.put(KEY_PUSH_PARAMS, TextUtils.isEmpty(pushParams) ? "1@1001" : pushParams);
        }catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    public static void uploadStartTrace(Activity activity) {
        //匹配冷启动
        if (ActivityManager.mCreatActivityMap.size() == 0) {
            Map<String, String> header = new HashMap<>();
            header.put("log_tag", "oplus_on");
            header.put("event_id", "desktop_icon");
            header.put("method_id", "start");
            header.put("channel", "dcs_channel,obus");
            IPublicCtaProvider ctaProvider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
            if (ctaProvider != null) {
                // The CTA status is sent as a decimal string and is omitted when the provider
                // cannot be resolved.
                header.put("cta_status", ctaProvider.getCtaStatus() + "");
            }
            // The class name is the default pid; a page annotation, when present, replaces it. The
            // resulting pid picks which of the three entry-specific helpers fills in more fields.
            String pid = activity.getClass().getName();
            UcVisitPageInfo details = UcVisitAnnotationHelper.getAnnotationDetail(activity.getClass());
            if(details != null) {
                pid = details.pid;
            }
            header.put(KEY_PID, pid);
            if (TextUtils.equals(pid, PID_OPUSH)) {
                getOPushUrl(activity.getIntent(), header);
            } else if (TextUtils.equals(pid, PID_DEEP_LINK)) {
                getDeepLinkUrl(activity.getIntent(), header);
            } else if (TextUtils.equals(pid, "vip_main_activity")) {
                getMainUrl(activity.getIntent(), header);
            }

            // The header map is captured by the lambda and reported 500 ms later on the work
            // handler, after all fields above are set.
            BackgroundExecutor.runOnWorkHandlerDelay(() -> TraceReporter.report(header), 500);

            //向后台发送启动上报
            IPublicCtaProvider provider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
            // The server report needs a resolved provider, a passed CTA and the
            // server_report_start_enable flag, which defaults to true when the config lacks it.
            if (provider != null && provider.isPassCta()) {
                if (UcConfigManager.getInstance().getValue("server_report_start_enable", true, Boolean.class)) {
                    new AppConfigViewModel().reportStart();
                }
            }
        }
    }

    /**
     * Background-start reporter with no fields of its own, so each instance is stateless apart
     * from the shared preference key.
     */
    public static class BackgroundStart {
        private String getDateString(Date currentDate) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            // 将当前日期格式化为字符串
            return formatter.format(currentDate);
        }

        /**
         * Shared-preferences key holding the day string of the last background-start decision.
         */
        private static String KEY_SP_BACK_START_DATE = "KEY_SP_BACK_START_DATE";

        private Map<String, String> getCustomMap() {
            Map<String, String> customMap = new ArrayMap<>();
            customMap.put("business", "background_start");
            customMap.put("channel", "dcs_channel");
            UcCta cta = new UcCta();
            // Records whether the alternate CTA is passed, as "true" or "false".
            customMap.put("alter_cta", cta.isPassAlterCta() + "");
            // The policy URLs come from shared preferences and default to empty strings when never
            // stored.
            customMap.put("privacy_url", (String) BsSpHelper.getSpValue(McBaseApp.getContext(), "cta_privacy_policy", "", String.class));
            customMap.put("credit_url", (String) BsSpHelper.getSpValue(McBaseApp.getContext(), "cta_credit_privacy", "", String.class));
            customMap.put("policy_summary_url", (String) BsSpHelper.getSpValue(McBaseApp.getContext(), "cta_privacy_policy_summary", "", String.class));
            customMap.put("personal_url", (String) BsSpHelper.getSpValue(McBaseApp.getContext(), "cta_personal_info_list_privacy", "", String.class));
            customMap.put("third_url", (String) BsSpHelper.getSpValue(McBaseApp.getContext(), "cta_third_info_list_privacy", "", String.class));
            customMap.put("permission_url", (String) BsSpHelper.getSpValue(McBaseApp.getContext(), "cta_permission_and_use_privacy", "", String.class));
            return customMap;
        }

        public void uploadStartTrackStats() {
            // Both steps run on the network IO executor, and any exception is caught and logged at
            // warn level so it never reaches the caller. setStatisticsCountdown runs on every
            // call, while uploadStartTrackInner applies its own daily gate.
            AppExecutors.getInstance().networkIO().execute(() -> {
                try {
                    UCOplusTrackManager oplusTrackManager = new UCOplusTrackManager();
                    oplusTrackManager.setStatisticsCountdown(McBaseApp.getContext());

                    uploadStartTrackInner();
                } catch (Exception e) {
                    McLogUtil.w(TAG, e.getMessage());
                }
            });
        }


        private String getProcessExitReason() {
            android.app.ActivityManager activityManager = (android.app.ActivityManager) McBaseApp.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            // Exit reasons exist only from API 30. At most 20 entries for this pid are serialized
            // to JSON, and null is returned on older platforms or when none are found.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                List<ApplicationExitInfo> exitInfoList = activityManager.getHistoricalProcessExitReasons(
                        McBaseApp.getContext().getPackageName(), android.os.Process.myPid(), 20);
                if (exitInfoList != null && !exitInfoList.isEmpty()) {
                    return JsonUtil.toJson(exitInfoList);
                }
            }
            return null;
        }

        private boolean isNeedUpload() {
            String storeDate = (String) BsSpHelper.getSpValue(McBaseApp.getContext(), KEY_SP_BACK_START_DATE, "",String.class);
            String currDate = getDateString(new Date());
            // An empty stored value never equals today's string, so the first call of a day
            // proceeds.
            return !currDate.equals(storeDate);
        }

        private void uploadStartTrackInner() {
            if (!isNeedUpload()) {
                return;
            }
            // The sampling rate comes from config, with 0.3 as the default, and
            // SampleHelper.isSampled decides whether this day is reported.
            double rate = UcConfigManager.getInstance().getValue("backgroundStartRate", 0.3, Double.class);
            if (!SampleHelper.isSampled(rate)) {
                // The day is stored even when not sampled, so a skipped day is not retried until
                // the date changes.
                BsSpHelper.setSpValue(McBaseApp.getContext(), KEY_SP_BACK_START_DATE, getDateString(new Date()));
                McLogUtil.w(TAG, "background_start no Sampled curr rate:" + rate);
                return;
            }

            McLogUtil.w(TAG, "background_start up rate:" + rate);
            //上报后台启动
            IPublicStatisticProvider statisticsProvider = (IPublicStatisticProvider) RouterCenter.getInstance().build("/PublicStatistic/provider").navigation();
            if (statisticsProvider != null) {
                Map<String, String> header = getCustomMap();
                // The fixed tracking fields are added to the custom map, so header keys and custom
                // fields travel in one map.
                header.put("log_tag", "tech");
                header.put("event_id", "background_start");
                header.put("sampleRate", rate + "");
                header.put("obus_id", "127900");
                String exitReason = getProcessExitReason();
                if (exitReason != null) {
                    header.put("exitReason", exitReason);
                }
                TraceReporter.report(header);
                // The day is stored only when a provider resolved and the report was sent, so a
                // failed lookup lets a later call the same day try again.
                BsSpHelper.setSpValue(McBaseApp.getContext(), KEY_SP_BACK_START_DATE, getDateString(new Date()));
            }
        }
    }

}
