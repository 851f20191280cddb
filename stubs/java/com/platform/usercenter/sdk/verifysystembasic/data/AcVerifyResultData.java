// Stand-in for the account SDK's real-name verification (not rebuilt): the outcome of a
// verification, handed to the web page as JSON {code, msg}.
package com.platform.usercenter.sdk.verifysystembasic.data;

public class AcVerifyResultData {
    public final int code;
    public final String msg;

    public AcVerifyResultData(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
