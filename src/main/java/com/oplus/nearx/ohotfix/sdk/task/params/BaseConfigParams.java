/*
 * Holds the fields shared by the task parameter types, and subclasses assign these protected
 * fields directly from their constructors. With no constructor here, any field a subclass leaves
 * unset keeps its default: 0 for updateType and patchId, null for the strings.
 */
package com.oplus.nearx.ohotfix.sdk.task.params;

import java.io.Serializable;

public class BaseConfigParams implements Serializable {

    protected int updateType;
    protected String tempPatchDir;
    protected String patchDir;
    protected String sdkKey;
    /**
     * Stays 0 unless a subclass constructor or setPatchId fills it.
     */
    protected long patchId;

    public String getPatchDir() {
        return patchDir;
    }

    public long getPatchId() {
        return patchId;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public String getTempPatchDir() {
        return tempPatchDir;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setPatchDir(String patchDir) {
        this.patchDir = patchDir;
    }

    public void setPatchId(long patchId) {
        this.patchId = patchId;
    }

    public void setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public void setTempPatchDir(String tempPatchDir) {
        this.tempPatchDir = tempPatchDir;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

}
