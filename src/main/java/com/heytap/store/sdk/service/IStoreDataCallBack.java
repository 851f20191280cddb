/*
 * onResponse carries data of type T; onFailure carries the Throwable.
 */
package com.heytap.store.sdk.service;

/**
 * 商城 SDK 对宿主的数据回调。
 */
public interface IStoreDataCallBack<T> {
    void onResponse(T data);

    void onFailure(Throwable e);
}
