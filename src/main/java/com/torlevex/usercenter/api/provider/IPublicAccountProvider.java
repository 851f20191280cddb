/*
 * Account access exposed through ARouter in three styles. The sync-prefixed methods return values
 * directly, the ResultCallback overloads deliver results asynchronously, and the LiveData
 * overloads return observable values. initAccountSdk and getDbAccountEntity sit alongside these.
 */
package com.torlevex.usercenter.api.provider;

import android.content.Context;

import androidx.lifecycle.LiveData;

import callback.ResultCallback;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;

public interface IPublicAccountProvider extends IProvider {
    void initAccountSdk(Context context);
    boolean syncIsLogin(Context context);
    void reqLogin(Context context);
    void reqLogin(Context context, ResultCallback<PublicAccountEntity> callback);
    String syncGetToken(Context context);
    void getToken(Context context, ResultCallback<String> callback);
    PublicAccountEntity syncGetAccountEntity(Context context);
    void getAccountEntity(Context context, ResultCallback<PublicAccountEntity> callback);
    void getSsoid(Context context, ResultCallback<String> callback);
    void isLogin(Context context, ResultCallback<Boolean> callback);
    PublicAccountEntity getDbAccountEntity(Context context);
    /**
     * These overloads share names with the callback methods and differ only in taking no callback
     * and returning LiveData.
     */
    LiveData<String> getToken(Context context);
    LiveData<String> getSsoid(Context context);
    LiveData<Boolean> isLogin(Context context);
    LiveData<PublicAccountEntity> getAccountEntity(Context context);
}
