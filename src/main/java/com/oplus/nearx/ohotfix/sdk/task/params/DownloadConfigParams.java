/*
 * Task parameters for a download: the update type, a list of URL pairs, the two directories and
 * optional encryption details. Three constructors cover building from raw values, with or without
 * encryption, or directly from a received push message, which also fills sdkKey and patchId.
 */
package com.oplus.nearx.ohotfix.sdk.task.params;

import com.oplus.nearx.ohotfix.sdk.third.opush.data.DownloadInfo;
import com.oplus.nearx.ohotfix.sdk.third.opush.data.EncryptInfo;
import com.oplus.nearx.ohotfix.sdk.third.opush.data.OPushContent;

import java.util.List;

public class DownloadConfigParams extends BaseConfigParams {

    private List<DownloadInfo> downloadUrlList;
    private EncryptInfo encryptInfo;


    /**
     * Leaves encryptInfo null, sdkKey null and patchId 0.
     */
    public DownloadConfigParams(int updateType, List<DownloadInfo> downloadUrlList,
                                String tempPatchDir, String patchDir) {
        this.updateType = updateType;
        this.downloadUrlList = downloadUrlList;
        this.tempPatchDir = tempPatchDir;
        this.patchDir = patchDir;
    }

    /**
     * downloadUrlList must be non-null here, since toString is called on it directly; encryptInfo
     * may be null and prints as null.
     */
    @Override
    public String toString() {
        return "DownloadConfigParams{" +
                "encryptInfo=" + encryptInfo +
                ", downloadUrlList=" + downloadUrlList.toString() +
                ", updateType=" + updateType +
                ", tempPatchDir='" + tempPatchDir + '\'' +
                ", patchDir='" + patchDir + '\'' +
                ", sdkKey='" + sdkKey + '\'' +
                ", patchId=" + patchId +
                '}';
    }


    /**
     * Like the four-argument form but also stores encryptInfo; sdkKey and patchId still keep their
     * defaults.
     */
    public DownloadConfigParams(int updateType, List<DownloadInfo> downloadUrlList,
                                String tempPatchDir, String patchDir, EncryptInfo encryptInfo) {
        this.updateType = updateType;
        this.downloadUrlList = downloadUrlList;
        this.tempPatchDir = tempPatchDir;
        this.patchDir = patchDir;
        this.encryptInfo = encryptInfo;
    }

    /**
     * Copies type, URL list, encryption, sdkKey and id out of the push content, which must be
     * non-null. The list reference is shared rather than copied, so later changes to it through
     * either object are seen by both.
     */
    public DownloadConfigParams(OPushContent oPushContent, String tempPatchDir, String patchDir) {
        this.updateType = oPushContent.getType();
        this.downloadUrlList = oPushContent.getDownloadUrlList();
        this.tempPatchDir = tempPatchDir;
        this.patchDir = patchDir;
        this.encryptInfo = oPushContent.getEncryptInfo();
        this.sdkKey = oPushContent.getSdkKey();
        this.patchId = oPushContent.getId();
    }

    public List<DownloadInfo> getDownloadUrlList() {
        return downloadUrlList;
    }

    public EncryptInfo getEncryptInfo() {
        return encryptInfo;
    }

    public void setDownloadUrlList(List<DownloadInfo> downloadUrlList) {
        this.downloadUrlList = downloadUrlList;
    }

    public void setEncryptInfo(EncryptInfo encryptInfo) {
        this.encryptInfo = encryptInfo;
    }
}
