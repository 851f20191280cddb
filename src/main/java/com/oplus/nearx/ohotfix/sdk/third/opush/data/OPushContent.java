/*
 * Describes one pushed patch message: its type, id, target app and version, patch name, download
 * URLs, encryption details, gray value and two time fields. Values arrive only through setters, so
 * unset numbers read 0 and unset references read null. compareEqual decides whether two messages
 * count as the same push, using a narrower test than full field equality.
 */
package com.oplus.nearx.ohotfix.sdk.third.opush.data;

import java.io.Serializable;
import java.util.List;

public class OPushContent implements Serializable {
    private int type;
    private long id;
    private String appId;
    private int appVersionCode;
    private String patchName;
    private List<DownloadInfo> downloadUrlList;
    private EncryptInfo encryptInfo;
    private int gray;
    private String sdkKey;
    private long time;
    private long timestamp;

    /**
     * Treats two messages as the same when sdkKey matches ignoring case and timestamp and
     * appVersionCode are equal; id, type, time and the other fields are not compared. For example,
     * sdkKey "Abc" and "aBC" with timestamp 100 and version 5 on both give true. A null argument
     * gives false. This object's sdkKey must be non-null or the call throws NullPointerException,
     * while a null sdkKey on the argument simply gives false.
     */
    public boolean compareEqual(OPushContent oPushContent) {

        if (oPushContent == null) {
            return false;
        }

        return this.getSdkKey().equalsIgnoreCase(oPushContent.getSdkKey())
                && this.getTimestamp() == oPushContent.getTimestamp()
                && this.getAppVersionCode() == oPushContent.getAppVersionCode();

    }


    public String getAppId() {
        return appId;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public List<DownloadInfo> getDownloadUrlList() {
        return downloadUrlList;
    }

    public EncryptInfo getEncryptInfo() {
        return encryptInfo;
    }

    public int getGray() {
        return gray;
    }

    public long getId() {
        return id;
    }

    public String getPatchName() {
        return patchName;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public long getTime() {
        return time;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setDownloadUrlList(List<DownloadInfo> downloadUrlList) {
        this.downloadUrlList = downloadUrlList;
    }

    public void setEncryptInfo(EncryptInfo encryptInfo) {
        this.encryptInfo = encryptInfo;
    }

    public void setGray(int gray) {
        this.gray = gray;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPatchName(String patchName) {
        this.patchName = patchName;
    }

    public void setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lists sdkKey first, ahead of the declaration order of the fields.
     */
    @Override
    public String toString() {
        return "OPushContent{" +
                "sdkKey=" + sdkKey +
                "type=" + type +
                ", id=" + id +
                ", appId='" + appId + '\'' +
                ", appVersionCode=" + appVersionCode +
                ", patchName='" + patchName + '\'' +
                ", downloadUrlList=" + downloadUrlList +
                ", encryptInfo=" + encryptInfo +
                ", gray=" + gray +
                ", time=" + time +
                ", timestamp=" + timestamp +
                '}';
    }
}
