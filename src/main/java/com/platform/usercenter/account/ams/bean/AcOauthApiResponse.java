package com.platform.usercenter.account.ams.bean;

/**
 * The answer to an authorisation request: a code (SUCCESS_CODE when granted), a message and, when
 * granted, the result (an AcOauthResult).
 */
public class AcOauthApiResponse<T> {
    public static final int SUCCESS_CODE = 0;

    private final int code;
    private final String msg;
    private final T data;

    public AcOauthApiResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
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

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }
}
