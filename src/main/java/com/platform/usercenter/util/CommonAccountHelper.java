/*
 * Routes account operations (login, login state, token, account entity and ssoid) to an
 * IPublicAccountProvider that is looked up through RouterCenter on first use and cached in a
 * static field. Every public method first calls checkProviderEmpty and, if no provider was
 * resolved, returns a neutral value instead of calling it. Callback methods return without ever
 * invoking the callback, sync methods return false, an empty string or null, and LiveData methods
 * return a new MutableLiveData that holds no value.
 */
package com.platform.usercenter.util;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torlevex.usercenter.api.entity.PublicAccountEntity;
import com.torlevex.usercenter.api.provider.IPublicAccountProvider;

import callback.QueryCallback;
import router.RouterCenter;

public class CommonAccountHelper {

    /**
     * Shared by all methods of this class and null until the router resolves the provider.
     */
    private static IPublicAccountProvider accountProvider;


    public static String userToken = "";

    /**
     * If navigation yields null, the field stays null and the lookup runs again on the next call,
     * so a provider registered later is still picked up.
     */
    private static void checkProviderEmpty() {
        if (accountProvider == null) {
            accountProvider = (IPublicAccountProvider) RouterCenter.getInstance().build("/PublicService/AccountProvider").navigation();
        }
    }

    /**
     * Can return null when the route does not resolve, unlike the wrappers below that guard
     * against it.
     */
    public static IPublicAccountProvider getAccountProvider() {
        checkProviderEmpty();
        return accountProvider;
    }

    /**
     * When no provider is available the callback is never called, so a caller waiting on it gets
     * no result at all.
     */
    public static void reqLogin(Context context, QueryCallback<PublicAccountEntity> liveQueryCallBack) {
        checkProviderEmpty();
        if (accountProvider == null) {
            return;
        }
        accountProvider.reqLogin(context, liveQueryCallBack);
    }


    /**
     * Fire-and-forget variant; nothing happens if the provider is missing.
     */
    public static void reqLogin(Context context) {
        checkProviderEmpty();
        if (accountProvider != null) {
            accountProvider.reqLogin(context);
        }
    }


    /**
     * Returns false when no provider exists, so a missing provider cannot be told apart from a
     * logged-out user.
     */
    public static boolean syncIsLogin(Context context) {
        checkProviderEmpty();
        if (accountProvider == null) {
            return false;
        }
        return accountProvider.syncIsLogin(context);
    }


    public static void initAccountSdk(Context context) {
        checkProviderEmpty();
        if (accountProvider == null) {
            return;
        }
        accountProvider.initAccountSdk(context);

    }


    /**
     * As with reqLogin, a missing provider means the callback is dropped silently.
     */
    public static void getToken(Context context, QueryCallback<String> liveQueryCallBack) {
        checkProviderEmpty();
        if (accountProvider == null) {
            return;
        }
        accountProvider.getToken(context, liveQueryCallBack);
    }


    /**
     * Empty string is the fallback when no provider exists.
     */
    public static String syncGetToken(Context context) {
        checkProviderEmpty();
        if (accountProvider == null) {
            return "";
        }
        return accountProvider.syncGetToken(context);
    }


    /**
     * The fallback MutableLiveData is new and never set, so observers receive no emission rather
     * than a null value.
     */
    public static LiveData<String> getToken(Context context) {
        checkProviderEmpty();
        if (accountProvider == null) {
            return new MutableLiveData<>();
        }

        return accountProvider.getToken(context);
    }

    /**
     * Null means either no provider or whatever the provider returns when no account exists.
     */
    public static PublicAccountEntity syncGetAccountEntity(Context context) {
        checkProviderEmpty();
        if (accountProvider == null) {
            return null;
        }

        return accountProvider.syncGetAccountEntity(context);
    }

    /**
     * 从DB获取帐号信息
     */
    public static PublicAccountEntity getDbAccountEntity(Context context) {
        checkProviderEmpty();
        if (accountProvider == null) {
            return null;
        }
        return accountProvider.getDbAccountEntity(context);
    }

    public static void getAccountEntity(Context context, QueryCallback<PublicAccountEntity> liveQueryCallBack) {
        checkProviderEmpty();
        if (accountProvider == null) {
            return;
        }
        accountProvider.getAccountEntity(context, liveQueryCallBack);
    }


    /**
     * Same empty-LiveData fallback as getToken(Context).
     */
    public static LiveData<PublicAccountEntity> getAccountEntity(Context context) {
        checkProviderEmpty();
        if (accountProvider == null) {
            return new MutableLiveData<>();
        }
        return accountProvider.getAccountEntity(context);
    }


    public static void isLogin(Context context, QueryCallback<Boolean> liveQueryCallBack) {
        checkProviderEmpty();
        if (accountProvider == null) {
            return;
        }
        accountProvider.isLogin(context, liveQueryCallBack);
    }

    /**
     * Observers of the fallback get no value, not false.
     */
    public static LiveData<Boolean> isLogin(Context context) {
        checkProviderEmpty();
        if (accountProvider == null) {
            return new MutableLiveData<>();
        }
        return accountProvider.isLogin(context);
    }


    public static void getSsoid(Context context, QueryCallback<String> liveQueryCallBack) {
        checkProviderEmpty();
        if (accountProvider == null) {
            return;
        }
        accountProvider.getSsoid(context, liveQueryCallBack);
    }


    /**
     * Same empty-LiveData fallback as the other LiveData getters.
     */
    public static LiveData<String> getSsoid(Context context) {
        checkProviderEmpty();
        if (accountProvider == null) {
            return new MutableLiveData<>();
        }
        return accountProvider.getSsoid(context);
    }
}
