package com.heytap.store.entity;

/**
 * JSON 接口的通用返回：code（200 成功）、errorMessage 与数据。
 */
public class BaseResponseData<T> {
    public int code;
    public String errorMessage;
    public T data;
}
