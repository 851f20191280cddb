/*
 * Handles "common_msg" pushes that report a phone fall. Only content whose msgType is "msg_local"
 * and sensorType is "fall_sensor" gets through. It loads the "dropRemind" remote config, checks it
 * and a per-day limit, posts a notification that opens the configured deep link, and then counts
 * the notification for today. checkRate and saveTodayCount share two shared-preference entries:
 * the day of the last notification and how many were shown on that day.
 */
package com.platform.usercenter.executor;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.gson.Gson;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.algorithm.RandomFactory;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.msgcenter.DropRemindTrace;
import com.platform.usercenter.newcommon.util.NotificationHelper;
import com.platform.usercenter.push.IPushExecutor;
import com.platform.usercenter.push.PushEntity;
import com.platform.usercenter.push.annotation.PushApi;
import com.platform.usercenter.router.wrapper.IntentWrapper;
import com.platform.usercenter.util.McSpHelper;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import trace.TraceReporter;

import router.RouterCenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摔一摔通知弹窗推送
 */
@PushApi(type = "common_msg")
public class DropRemindExecutor implements IPushExecutor {

    private static final String TAG = "DropRemindExecutor";
    private static final String KEY_ENTRY_ID = "entry_id";
    /**
     * KEY_FREQUENCY_DATE holds a yyyyMMdd string from getTodayString, and KEY_FREQUENCY_COUNT
     * holds how many notifications were posted on that day.
     */
    private static final String KEY_FREQUENCY_COUNT = "KEY_FREQUENCY_COUNT";
    private static final String KEY_FREQUENCY_DATE = "KEY_FREQUENCY_DATE";
    private static final String KEY_DPLINK = "dplink";

    @Override
    public void execute(PushEntity info) {
        McLogUtil.d(TAG, "execute");
        try {
            if (!isDropMsg(info)){
                return;
            }

            // The null default means an absent config reaches checkConfig as null and is rejected
            // there.
            DropConfigDto dropConfigDto = UcConfigManager.getInstance().getValue("dropRemind", null, DropConfigDto.class);
            // This trace is reported after the drop-message filter but before any config check, so
            // it counts drop pushes that are later rejected by config or rate.
            TraceReporter.report(DropRemindTrace.phoneDropGet());
            if (!checkConfig(dropConfigDto)){
                return;
            }

            if (!checkRate(dropConfigDto)){
                return;
            }

            // saveTodayCount runs only if notifyReal returns normally, so a notification that
            // throws is never counted against the daily limit.
            notifyReal(info, dropConfigDto);
            // 通知栏通知成功，增加每日次数
            saveTodayCount();

        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    private boolean checkConfig(DropConfigDto dropConfigDto) {
        if(dropConfigDto == null){
            McLogUtil.e(TAG, "drop config is empty");
            return false;
        }

        // dplink must be non-empty because notifyReal parses it into the tap intent. getEntry must
        // find an entry for the device language or "en-US", otherwise there is no title or text to
        // show.
        if (!dropConfigDto.enable || StringUtil.isEmpty(dropConfigDto.dplink) || dropConfigDto.getEntry() == null){
            McLogUtil.e(TAG, "drop config is error:" + new Gson().toJson(dropConfigDto));
            return false;
        }

        return true;
    }

    /**
     * Example with frequency 3: no stored date returns true; a stored date from another day
     * returns true whatever the count is; today's date with count 2 returns true, and with count 3
     * returns false. A frequency of 0 blocks every notification after the first on a given day.
     */
    private boolean checkRate(DropConfigDto dropConfigDto) {
        String date = McSpHelper.getStore(McBaseApp.getContext()).getString(KEY_FREQUENCY_DATE, "");
        int count = McSpHelper.getStore(McBaseApp.getContext()).getInt(KEY_FREQUENCY_COUNT, 0);

        // 若无显示记录，说明未曾显示，返回true
        if (StringUtil.isEmpty(date)){
            return true;
        }

        // 若显示记录不是今天，说明该显示一次了
        if (!getTodayString().equals(date)) {
            return true;
        }
        // 若时今天，则以次数判断，次数未达到设置的最大值，则返回true
        else {
            return count < dropConfigDto.frequency;
        }
    }

    private String getTodayString(){
        // The day boundary follows the device's default time zone, because SimpleDateFormat
        // formats in that zone.
        SimpleDateFormat today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return today.format(new Date());
    }

    /**
     * Malformed JSON is logged and yields false. A missing key makes optString return an empty
     * string, which fails the comparison, so such content is also not a drop message.
     */
    private boolean isDropMsg(PushEntity info){
        boolean isDrop = false;
        try {
            JSONObject jsonObject = new JSONObject(info.mContent);
            String msgType = jsonObject.optString("msgType");
            String sensorType = jsonObject.optString("sensorType");
            if ("msg_local".equals(msgType) && "fall_sensor".equals(sensorType)){
                isDrop = true;
            }
        } catch (JSONException e) {
            McLogUtil.e(TAG, e);
        }

        return isDrop;
    }

    private static void notifyReal(PushEntity info, DropConfigDto dropConfigDto) throws URISyntaxException {
        DropEntryDto dropEntry = dropConfigDto.getEntry();

        // The provider is used without a null check, so a failed lookup throws here and execute
        // catches it.
        ICommonExtProvider iCommonExtProvider = (ICommonExtProvider) RouterCenter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        Notification.Builder builder = NotificationHelper.getBuilder(McBaseApp.getContext(), dropEntry.title, dropEntry.content, iCommonExtProvider.getAppIconId(), 0, true);

        // URI_INTENT_SCHEME lets dplink carry a full intent, including its action and extras.
        // Setting the package keeps the intent inside this app, and NEW_TASK is added because the
        // intent is started from a notification rather than from an activity.
        Intent intent = IntentWrapper.parseUri(dropConfigDto.dplink, Intent.URI_INTENT_SCHEME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(McBaseApp.getContext().getPackageName());

        // FLAG_IMMUTABLE only exists from Android M on, so older versions use FLAG_ONE_SHOT
        // instead. Request code 0 is shared, so equal intents map to the same PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces its extras.
        builder.setContentIntent(Version.hasM()
                ? PendingIntent.getActivity(McBaseApp.getContext(), 0, intent,
                PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT)
                : PendingIntent.getActivity(McBaseApp.getContext(), 0, intent,
                PendingIntent.FLAG_ONE_SHOT));

        // A random notification id keeps each drop notification from replacing the previous one.
        NotificationHelper.notify(McBaseApp.getContext(), RandomFactory.generateRandom().nextInt(), builder.build());

        TraceReporter.report(DropRemindTrace.phoneDropNotice(dropConfigDto.entryId));

    }

    /**
     * Deserialized from the config by Gson. language is compared verbatim with the device language
     * tag and with "en-US".
     */
    private static class DropEntryDto{
        public String title;
        public String content;
        public String language;
    }
    /**
     * Gson-mapped "dropRemind" config. frequency is the maximum number of notifications per day,
     * and entries holds the localized texts.
     */
    private static class DropConfigDto{
        public boolean enable;
        public String entryId;
        public String dplink;
        public int frequency;
        public List<DropEntryDto> entries;

        /**
         * An exact match for the device language wins. Otherwise the "en-US" entry is used, and if
         * there is none the result is null. If several entries share a language, the last one
         * wins. Example: with entries en-US and zh-CN, a zh-CN device gets zh-CN and a fr-FR
         * device gets en-US.
         */
        public DropEntryDto getEntry() {
            DropEntryDto defaultDto = null;
            DropEntryDto langDto = null;
            String languageTag = McDeviceInfoUtil.getLanguageTag();
            for (DropEntryDto entry : entries) {
                if (languageTag.equals(entry.language)) {
                    langDto = entry;
                }
                if ("en-US".equals(entry.language)) {
                    defaultDto = entry;
                }
            }
            if (langDto != null) {
                return langDto;
            }
            return defaultDto;
        }
    }

    /**
     * On the same day the count goes up by one (for example 2 becomes 3). On a new day the stored
     * date is replaced and the count restarts at 1, which keeps the date and count consistent for
     * checkRate.
     */
    private void saveTodayCount(){
        String date = McSpHelper.getStore(McBaseApp.getContext()).getString(KEY_FREQUENCY_DATE, "");
        int count = McSpHelper.getStore(McBaseApp.getContext()).getInt(KEY_FREQUENCY_COUNT, 0);
        String today = getTodayString();
        if (today.equals(date)) {
            McSpHelper.getStore(McBaseApp.getContext()).putInt(KEY_FREQUENCY_COUNT, count + 1);
        } else {
            McSpHelper.getStore(McBaseApp.getContext()).putString(KEY_FREQUENCY_DATE, today);
            McSpHelper.getStore(McBaseApp.getContext()).putInt(KEY_FREQUENCY_COUNT, 1);
        }
    }

}
