// Stand-in for the account SDK (sign-in service, not rebuilt): the result codes of its calls.
package com.platform.usercenter.account.ams.ipc;

public enum ResponseEnum {
    SUCCESS(1000, "success"),
    ACCOUNT_NOT_LOGIN(3001, "account not login"),
    NETWORK_ERROR(3002, "network error"),
    BACKUP_TICKET_IS_NULL(4001, "ticket is null"),
    BACKUP_CONTEXT_IS_NULL(4002, "context is null"),
    BACKUP_GUID_IS_NULL(4003, "guid is null"),
    BACKUP_TOKEN_IS_NULL(4004, "token is null"),
    BACKUP_APPID_IS_NULL(4005, "appId is null"),
    BACKUP_PASSWORD_VERIFY_FAIL(4006, "password verify fail"),
    UNKNOWN_REQUEST(4999, "unknown request type");

    private final int code;
    private final String remark;

    ResponseEnum(int code, String remark) {
        this.code = code;
        this.remark = remark;
    }

    public int getCode() {
        return code;
    }

    public String getRemark() {
        return remark;
    }
}
