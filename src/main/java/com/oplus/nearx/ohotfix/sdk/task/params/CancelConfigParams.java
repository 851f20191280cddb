/*
 * Task parameters that name a patch to delete, together with the update type and both directories.
 */
package com.oplus.nearx.ohotfix.sdk.task.params;

public class CancelConfigParams extends BaseConfigParams {

    private String delPatchName;

    /**
     * sdkKey and patchId are not set here, so they stay null and 0 until their setters are called.
     */
    public CancelConfigParams(int updateType, String tempPatchDir, String patchDir, String patchName) {
        this.updateType = updateType;
        this.tempPatchDir = tempPatchDir;
        this.patchDir = patchDir;
        this.delPatchName = patchName;

    }

    public String getDelPatchName() {
        return delPatchName;
    }

    public void setDelPatchName(String delPatchName) {
        this.delPatchName = delPatchName;
    }
}
