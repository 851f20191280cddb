// Stand-in for the push channel SDK (outside code, not served): one data message as the channel
// hands it to the app.
package com.heytap.msp.push.mode;

import android.content.Intent;

public class DataMessage {
    private String messageID;
    private String appPackage;
    private String taskID;
    private String title;
    private String content;
    private String description;
    private int notifyID;
    private String miniProgramPkg;
    private int msgCommand;
    private String eventId;
    private String statisticsExtra;
    private String dataExtra;
    private int messageType;
    private long balanceTime;
    private long startDate;
    private long endDate;
    private String timeRanges;
    private String rule;
    private int forcedDelivery;
    private int distinctContent;
    private String appId;
    private String globalId;

    public DataMessage() {
    }

    /**
     * Reads a message from the extras of the intent that delivers it (same names as the fields).
     */
    public static DataMessage fromIntent(Intent intent) {
        DataMessage m = new DataMessage();
        m.messageID = intent.getStringExtra("messageID");
        m.appPackage = intent.getStringExtra("appPackage");
        m.taskID = intent.getStringExtra("taskID");
        m.title = intent.getStringExtra("title");
        m.content = intent.getStringExtra("content");
        m.description = intent.getStringExtra("description");
        m.notifyID = intent.getIntExtra("notifyID", 0);
        m.miniProgramPkg = intent.getStringExtra("miniProgramPkg");
        m.msgCommand = intent.getIntExtra("msgCommand", 0);
        m.eventId = intent.getStringExtra("eventId");
        m.statisticsExtra = intent.getStringExtra("statisticsExtra");
        m.dataExtra = intent.getStringExtra("dataExtra");
        m.messageType = intent.getIntExtra("messageType", 0);
        m.balanceTime = intent.getLongExtra("balanceTime", 0L);
        m.startDate = intent.getLongExtra("startDate", 0L);
        m.endDate = intent.getLongExtra("endDate", 0L);
        m.timeRanges = intent.getStringExtra("timeRanges");
        m.rule = intent.getStringExtra("rule");
        m.forcedDelivery = intent.getIntExtra("forcedDelivery", 0);
        m.distinctContent = intent.getIntExtra("distinctContent", 0);
        m.appId = intent.getStringExtra("appId");
        m.globalId = intent.getStringExtra("globalId");
        return m;
    }

    public String getMessageID() { return messageID; }
    public String getAppPackage() { return appPackage; }
    public String getTaskID() { return taskID; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getDescription() { return description; }
    public int getNotifyID() { return notifyID; }
    public String getMiniProgramPkg() { return miniProgramPkg; }
    public int getMsgCommand() { return msgCommand; }
    public String getEventId() { return eventId; }
    public String getStatisticsExtra() { return statisticsExtra; }
    public String getDataExtra() { return dataExtra; }
    public int getMessageType() { return messageType; }
    public long getBalanceTime() { return balanceTime; }
    public long getStartDate() { return startDate; }
    public long getEndDate() { return endDate; }
    public String getTimeRanges() { return timeRanges; }
    public String getRule() { return rule; }
    public int getForcedDelivery() { return forcedDelivery; }
    public int getDistinctContent() { return distinctContent; }
    public String getAppId() { return appId; }
    public String getGlobalId() { return globalId; }

    @Override
    public String toString() {
        return "DataMessage{messageID=" + messageID + ", taskID=" + taskID + ", title=" + title
                + ", content=" + content + ", notifyID=" + notifyID + "}";
    }
}
