/*
 * Plain data holder for one process node of the reported core data: ten fields with getters and
 * chaining setters that return this. Besides its own String fields and a long eventTime, a node
 * carries one UploadProcessMap, so a caller builds the map first and attaches it with
 * setProcessMap.
 */
package com.platform.usercenter.statistic.bean;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * @Description： 上报核心数据processNodes实体
 */
@Keep
public class UploadProcessNode {
    private String code;
    private String eventId;
    /**
     * eventTime is a long and reads as 0 until set; all other fields, processMap included, read as
     * null.
     */
    private long eventTime;
    private String group;
    private String message;
    private String pageName;
    private String pagePathList;
    private String processId;
    /**
     * Holds a reference to the UploadProcessMap passed to setProcessMap, not a copy, so later
     * changes made through that map object show up when this node is read.
     */
    private UploadProcessMap processMap;
    private String result;

    public String getCode() {
        return code;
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

    public String getMessage() {
        return message;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPagePathList() {
        return pagePathList;
    }

    public String getProcessId() {
        return processId;
    }

    public UploadProcessMap getProcessMap() {
        return processMap;
    }

    public String getResult() {
        return result;
    }

    public UploadProcessNode setCode(String code) {
        this.code = code;
        return this;
    }

    public UploadProcessNode setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public UploadProcessNode setEventTime(long eventTime) {
        this.eventTime = eventTime;
        return this;
    }

    public UploadProcessNode setGroup(String group) {
        this.group = group;
        return this;
    }

    public UploadProcessNode setMessage(String message) {
        this.message = message;
        return this;
    }

    public UploadProcessNode setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public UploadProcessNode setPagePathList(String pagePathList) {
        this.pagePathList = pagePathList;
        return this;
    }

    public UploadProcessNode setProcessId(String processId) {
        this.processId = processId;
        return this;
    }

    /**
     * Replaces any earlier map reference; passing null clears it.
     */
    public UploadProcessNode setProcessMap(UploadProcessMap processMap) {
        this.processMap = processMap;
        return this;
    }

    public UploadProcessNode setResult(String result) {
        this.result = result;
        return this;
    }
}
