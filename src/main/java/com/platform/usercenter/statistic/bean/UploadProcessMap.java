/*
 * Plain data holder for one process-map entry of the reported core data: twelve String fields,
 * each with a getter and a chaining setter that returns this. Instances are nested inside
 * UploadProcessNode through its processMap field, so one map object describes the page step that a
 * node refers to.
 */
package com.platform.usercenter.statistic.bean;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * @Description： 上报核心数据processMaps实体
 */
@Keep
public class UploadProcessMap {

    private String action;
    private String code;
    /**
     * Unlike NearTrackSingleBean, both times here are Strings, so end_time and startTime carry
     * whatever text the caller puts in and nothing orders or compares them; their spellings also
     * differ (snake_case beside camelCase) and stand as declared.
     */
    private String end_time;
    private String fromType;
    private String inputType;
    private String message;
    private String nextPage;
    private String pageName;
    private String pagePathList;
    private String processId;
    private String result;
    /**
     * With no constructor, every field starts as null and getters return null until the matching
     * setter is called.
     */
    private String startTime;


    public String getAction() {
        return action;
    }

    public String getCode() {
        return code;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFromType() {
        return fromType;
    }

    public String getInputType() {
        return inputType;
    }

    public String getMessage() {
        return message;
    }

    public String getNextPage() {
        return nextPage;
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

    public String getResult() {
        return result;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Setters store the argument as given, null included, and return the same instance, e.g. new
     * UploadProcessMap().setPageName(p).setResult(r) yields one object with two fields filled.
     */
    public UploadProcessMap setAction(String action) {
        this.action = action;
        return this;
    }

    public UploadProcessMap setCode(String code) {
        this.code = code;
        return this;
    }

    public UploadProcessMap setEnd_time(String end_time) {
        this.end_time = end_time;
        return this;
    }

    public UploadProcessMap setFromType(String fromType) {
        this.fromType = fromType;
        return this;
    }

    public UploadProcessMap setInputType(String inputType) {
        this.inputType = inputType;
        return this;
    }

    public UploadProcessMap setMessage(String message) {
        this.message = message;
        return this;
    }

    public UploadProcessMap setNextPage(String nextPage) {
        this.nextPage = nextPage;
        return this;
    }

    public UploadProcessMap setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public UploadProcessMap setPagePathList(String pagePathList) {
        this.pagePathList = pagePathList;
        return this;
    }

    public UploadProcessMap setProcessId(String processId) {
        this.processId = processId;
        return this;
    }

    public UploadProcessMap setResult(String result) {
        this.result = result;
        return this;
    }

    public UploadProcessMap setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }
}
