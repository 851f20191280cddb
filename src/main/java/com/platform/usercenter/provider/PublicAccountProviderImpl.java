/*
 * Serves public account queries from AccountAgent, installing UcAccountWrapper as its agent before
 * use. Synchronous methods read the agent directly. Asynchronous ones request the sign-in account
 * through reqSignIn and map it in the callback. The LiveData methods wrap those callbacks and post
 * the answer when it arrives, so a fresh LiveData starts empty.
 */
package com.platform.usercenter.provider;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.platform.usercenter.main.account.UcAccountWrapper;
import com.platform.usercenter.support.account.glue.AccountEntityTransform;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;
import com.torlevex.usercenter.api.provider.IPublicAccountProvider;

import callback.ResultCallback;

/**
 * The account of the app, served by the route /PublicService/AccountProvider: answers from the
 * account SDK through UcAccountWrapper, which keeps the signed-in account in memory.
 */
@Route(path = "/PublicService/AccountProvider")
public class PublicAccountProviderImpl implements IPublicAccountProvider {
    /**
     * Static, so it holds across instances; once it is set, initAccountSdk skips setAgent.
     */
    private static boolean sSdkInited;

    @Override
    public void init(Context context) {
    }

    @Override
    public synchronized void initAccountSdk(Context context) {
        if (!sSdkInited) {
            sSdkInited = true;
            AccountAgent.setAgent(new UcAccountWrapper());
        }
    }

    @Override
    public boolean syncIsLogin(Context context) {
        // Called first so the agent is installed before AccountAgent is queried.
        initAccountSdk(context);
        return AccountAgent.isLogin(context, "");
    }

    @Override
    public void reqLogin(Context context) {
        // With a null callback the sign-in account is still requested; only its result is dropped.
        reqLogin(context, null);
    }

    @Override
    public void reqLogin(Context context, ResultCallback<PublicAccountEntity> callback) {
        reqSignIn(context, account -> {
            if (callback != null) {
                callback.onResponse(AccountEntityTransform.parseSignInAccount2Entity(account));
            }
        });
    }

    @Override
    public String syncGetToken(Context context) {
        initAccountSdk(context);
        String token = AccountAgent.getToken(context, "");
        // A null token becomes "", so callers test for empty rather than null.
        return token == null ? "" : token;
    }

    @Override
    public void getToken(Context context, ResultCallback<String> callback) {
        // The token is "" when no account came back or it is not signed in. Unlike reqLogin, this
        // method does not accept a null callback.
        reqSignIn(context, account -> callback.onResponse(account != null && account.isLogin ? account.token : ""));
    }

    @Override
    public PublicAccountEntity syncGetAccountEntity(Context context) {
        initAccountSdk(context);
        PublicAccountEntity entity = AccountEntityTransform.parseAccountEntity2Entity(AccountAgent.getAccountEntity(context, ""));
        // A signed-out account gives null, not an entity with isLogin false.
        return entity != null && entity.isLogin ? entity : null;
    }

    @Override
    public void getAccountEntity(Context context, ResultCallback<PublicAccountEntity> callback) {
        reqSignIn(context, account -> callback.onResponse(AccountEntityTransform.parseSignInAccount2Entity(account)));
    }

    @Override
    public void getSsoid(Context context, ResultCallback<String> callback) {
        // The ssoid needs a signed-in account with user info; otherwise "" is passed.
        reqSignIn(context, account -> callback.onResponse(
                account != null && account.isLogin && account.userInfo != null ? account.userInfo.ssoid : ""));
    }

    @Override
    public void isLogin(Context context, ResultCallback<Boolean> callback) {
        reqSignIn(context, account -> callback.onResponse(account != null && account.isLogin));
    }

    @Override
    public PublicAccountEntity getDbAccountEntity(Context context) {
        PublicAccountEntity entity = syncGetAccountEntity(context);
        if (entity != null) {
            // The country is added only to a signed-in entity.
            entity.country = AccountAgent.reqAccountCountry(context);
        }
        return entity;
    }

    @Override
    public LiveData<String> getToken(Context context) {
        MutableLiveData<String> data = new MutableLiveData<>();
        // postValue lets the callback arrive on any thread; observers see the value on the main
        // thread once it is set.
        getToken(context, data::postValue);
        return data;
    }

    @Override
    public LiveData<String> getSsoid(Context context) {
        MutableLiveData<String> data = new MutableLiveData<>();
        getSsoid(context, data::postValue);
        return data;
    }

    @Override
    public LiveData<Boolean> isLogin(Context context) {
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        isLogin(context, data::postValue);
        return data;
    }

    @Override
    public LiveData<PublicAccountEntity> getAccountEntity(Context context) {
        MutableLiveData<PublicAccountEntity> data = new MutableLiveData<>();
        getAccountEntity(context, data::postValue);
        return data;
    }

    /**
     * Every asynchronous query ends here after initAccountSdk. Only onReqFinish is forwarded, and
     * start and loading events are ignored, so callers hear only of the finished request, with its
     * result passed on as given.
     */
    private void reqSignIn(Context context, ResultCallback<SignInAccount> onFinish) {
        initAccountSdk(context);
        AccountAgent.reqSignInAccount(context, "", new AccountNameTask.onReqAccountCallback<SignInAccount>() {
            @Override
            public void onReqStart() {
            }

            @Override
            public void onReqLoading() {
            }

            @Override
            public void onReqFinish(SignInAccount result) {
                onFinish.onResponse(result);
            }
        });
    }
}
