// Stand-in for the account SDK (sign-in service, not rebuilt): the encrypted GUID of the signed-in account.
package com.platform.usercenter.account.ams.bean;

public class AcEncryptGuidResponse {
    public String encryptGuid;

    public AcEncryptGuidResponse(String encryptGuid) {
        this.encryptGuid = encryptGuid;
    }
}
