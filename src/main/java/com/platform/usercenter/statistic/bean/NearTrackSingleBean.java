/*
 * Plain data holder for one element of the reported core-data body: nine fields, each with a
 * getter and a setter that returns the same instance so calls chain, as in new
 * NearTrackSingleBean().setEventId(id).setEventTime(t).setGroup(g). No field is checked, copied or
 * derived from another.
 */
package com.platform.usercenter.statistic.bean;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * @Description 上报核心数据json中body数组元素对应实体
 */
@Keep
public class NearTrackSingleBean {
    private String appVersion;
    /**
     * The three long fields (end_time, eventTime, start_time) read as 0 until set, and the
     * snake_case and camelCase spellings stand side by side exactly as declared.
     */
    private long end_time;
    private String eventId;
    private long eventTime;
    private String group;
    /**
     * pagePathList and processNodes are held as single Strings; nothing here splits or parses
     * them, and every String field reads as null until its setter runs.
     */
    private String pagePathList;
    private String processId;
    private String processNodes;
    private long start_time;

    public String getAppVersion() {
        return appVersion;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getEventId() {
        return eventId;
    }

    public long getEventTime() {
        return eventTime;
    }

    public String getGroup() {
        return group;
    }

    public String getPagePathList() {
        return pagePathList;
    }

    public String getProcessId() {
        return processId;
    }

    public String getProcessNodes() {
        return processNodes;
    }

    public long getStart_time() {
        return start_time;
    }

    /**
     * Each setter stores the value as given and returns this, so one chained expression can fill
     * the whole bean; calling a setter twice keeps only the last value.
     */
    public NearTrackSingleBean setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public NearTrackSingleBean setEnd_time(long end_time) {
        this.end_time = end_time;
        return this;
    }

    public NearTrackSingleBean setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public NearTrackSingleBean setEventTime(long eventTime) {
        this.eventTime = eventTime;
        return this;
    }

    public NearTrackSingleBean setGroup(String group) {
        this.group = group;
        return this;
    }

    public NearTrackSingleBean setPagePathList(String pagePathList) {
        this.pagePathList = pagePathList;
        return this;
    }

    public NearTrackSingleBean setProcessId(String processId) {
        this.processId = processId;
        return this;
    }

    public NearTrackSingleBean setProcessNodes(String processNodes) {
        this.processNodes = processNodes;
        return this;
    }

    public NearTrackSingleBean setStart_time(long start_time) {
        this.start_time = start_time;
        return this;
    }
}
