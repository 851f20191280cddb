package com.platform.usercenter.configcenter.data.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Reply of the config endpoints; data holds the configuration as a JSON string.
 */
@Keep
public class ApplicationConfigEntity {
    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
