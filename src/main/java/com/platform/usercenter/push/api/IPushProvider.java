/*
 * Router provider contract for push that exposes the register ID, push initialization and a
 * LiveData carrying the register ID.
 */
package com.platform.usercenter.push.api;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 推送
 *
 */

public interface IPushProvider extends IProvider {
    String getRegisterID();

    void initPush(Context context);

    LiveData<String> getRegisterIdLiveData();
}
