// Stand-in for the account SDK (sign-in service, not rebuilt): a call to the account service app: its type and JSON parameters.
package com.platform.usercenter.account.ams.ipc;

public class IpcRequest {
    public int requestType;
    private String paramsJson = "";

    public void setParamsJson(String paramsJson) {
        this.paramsJson = paramsJson;
    }

    public String getParamsJson() {
        return paramsJson;
    }
}
