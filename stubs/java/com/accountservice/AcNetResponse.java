// Stand-in for the account SDK (sign-in service, not rebuilt) (com.accountservice): the envelope of the account
// servers' answers, success when code is 200.
package com.accountservice;

public class AcNetResponse<T> {
    private int code;
    private String msg;
    private T data;

    public static <T> AcNetResponse<T> error(int code, String msg) {
        AcNetResponse<T> response = new AcNetResponse<>();
        response.code = code;
        response.msg = msg;
        return response;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
