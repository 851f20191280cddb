// Stand-in for the account SDK (sign-in service, not rebuilt): the account's names and avatar.
package com.heytap.usercenter.accountsdk;

public class AccountResult {
    private final int resultCode;
    private final String resultMsg;
    private final String accountName;
    private final String oldUserName;
    private final String avatar;
    private final boolean needModifyName;
    private final boolean canJump2Bind;
    private final boolean isNameModified;

    public AccountResult(int resultCode, String resultMsg, String accountName, String oldUserName,
            String avatar, boolean needModifyName, boolean canJump2Bind, boolean isNameModified) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.accountName = accountName;
        this.oldUserName = oldUserName;
        this.avatar = avatar;
        this.needModifyName = needModifyName;
        this.canJump2Bind = canJump2Bind;
        this.isNameModified = isNameModified;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getOldUserName() {
        return oldUserName;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isNeedModifyName() {
        return needModifyName;
    }
}
