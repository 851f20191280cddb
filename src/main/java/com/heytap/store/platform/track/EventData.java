/*
 * A mutable generic holder whose data stays null until setData is called.
 */
package com.heytap.store.platform.track;

/**
 * 一条埋点事件的数据：JSONObject、Map 或任意可转成 JSON 的对象
 */
public class EventData<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
