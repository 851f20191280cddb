package com.platform.usercenter.push;

import com.platform.usercenter.mcbasic.annotation.Keep;

import org.json.JSONObject;

import java.util.List;

/**
 * A push data message as the executors see it: the channel's fields copied over by
 * OPushProcessor, plus the content parsed as a CustomMsg.
 */
@Keep
public class PushEntity {
    public String mMessageID;
    public String mAppPackage;
    public String mTaskID;
    public String mTitle;
    public String mContent;
    public String mDescription;
    public int mNotifyID;
    public String mMiniProgramPkg;
    public int mMsgCommand;
    public String mEventId;
    public String mStatisticsExtra;
    public String mDataExtra;
    public int mMessageType;
    public long mBalanceTime;
    public long mStartDate;
    public long mEndDate;
    public String mTimeRanges;
    public String mRule;
    public int mForcedDelivery;
    public int mDistinctContent;
    public String mAppId;
    public String mGlobalId;
    public CustomMsg mCustomMsg;

    /**
     * The message content: its pushType picks the executors, and pushContent (kept as raw JSON)
     * carries the payload for them. The other fields limit who may receive it (see PushBody).
     */
    @Keep
    public static class CustomMsg {
        public String pushType;
        public transient JSONObject pushContent;
        public String loginStatus;
        public String relatedSsoid;
        public int minOsRomVersion;
        public int minAppVersion;
        public String brand;
        public List<String> countries;
    }
}
