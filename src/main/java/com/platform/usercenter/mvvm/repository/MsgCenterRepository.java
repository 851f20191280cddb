/*
 * Exposes the message-center network calls to the view layer as LiveData of Resource. These calls
 * cover read reports, deletions, the latest-message count, paged message lists and mark-all-read.
 * Each public method wraps one RemoteMsgCenterDataSource call in an anonymous
 * BaseProtocolNoTokenHandle whose createCall returns that call's LiveData, passes the handle to a
 * new BaseNetworkBound, and returns its asLiveData result. The only shared state is the data
 * source built in the constructor. Nothing here caches results, so every invocation builds a new
 * bound object and a new stream.
 */
package com.platform.usercenter.mvvm.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.protocol.BaseProtocolNoTokenHandle;
import com.platform.usercenter.mvvm.datasource.RemoteMsgCenterDataSource;
import com.platform.usercenter.mvvm.dto.MsgCenterMsgLatestBean;
import com.platform.usercenter.mvvm.dto.UserMessageListBean;

import java.util.List;

public class MsgCenterRepository {
    /**
     * Result codes that these constants name as expired single-sign-on token variants; they are
     * public so callers can compare a response code against them.
     */
    public static final int SSO_TOKEN_EXPIRED_1 = 3031;
    public static final int SSO_TOKEN_EXPIRED_2 = 3040;
    public static final int SSO_TOKEN_EXPIRED_3 = 3041;
    public static final int SSO_TOKEN_EXPIRED_4 = 12423;
    /**
     * The one data source that all seven request methods delegate to; it is created once per
     * repository instance.
     */
    private RemoteMsgCenterDataSource mRemoteDataSource;

    public MsgCenterRepository() {
        mRemoteDataSource = new RemoteMsgCenterDataSource();
    }

    /**
     * The parameters are final so the anonymous handler can read them; the remote call itself is
     * made inside createCall, which the bound object invokes.
     */
    public LiveData<Resource<Void>> reportReadMessage(final String secondaryToken, final String messageIds) {
        return new BaseNetworkBound<Void>(new BaseProtocolNoTokenHandle<Void>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<Void>> createCall() {
                // messageIds is a single String passed through unchanged, so any joining of
                // several ids is left to the caller.
                return mRemoteDataSource.reportReadMessage(secondaryToken, messageIds);
            }
        }).asLiveData();
    }
    public LiveData<Resource<Void>> removeMessage(final String secondaryToken,final String serviceCode) {
        return new BaseNetworkBound<Void>(new BaseProtocolNoTokenHandle<Void>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<Void>> createCall() {
                return mRemoteDataSource.removeMessage(secondaryToken,serviceCode);
            }
        }).asLiveData();
    }
    /**
     * all and messageIdList are not declared final but are never reassigned, which Java requires
     * before the anonymous class can capture them.
     */
    public LiveData<Resource<Void>> removeSingleMessage(boolean all, List<String> messageIdList,
            final String secondaryToken, final String serviceCode) {
        return new BaseNetworkBound<Void>(new BaseProtocolNoTokenHandle<Void>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<Void>> createCall() {
                return mRemoteDataSource.removeSingleMessage(all, messageIdList, secondaryToken, serviceCode);
            }
        }).asLiveData();
    }
    /**
     * The token is the only input; the result type is the nested LatestMsgResult of
     * MsgCenterMsgLatestBean.
     */
    public LiveData<Resource<MsgCenterMsgLatestBean.LatestMsgResult>> getMsgCenterCount(final String secondaryToken) {
        return new BaseNetworkBound<MsgCenterMsgLatestBean.LatestMsgResult>(new BaseProtocolNoTokenHandle<MsgCenterMsgLatestBean.LatestMsgResult>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<MsgCenterMsgLatestBean.LatestMsgResult>> createCall() {
                return mRemoteDataSource.getMsgCenterCount(secondaryToken);
            }
        }).asLiveData();
    }

    /**
     * pageSize and pageNo are forwarded without range checks, so zero or negative values reach the
     * data source exactly as given.
     */
    public LiveData<Resource<UserMessageListBean.MessageListResult>> fetchUserMessageList(final int pageSize, final int pageNo, final String secondaryToken) {
        return new BaseNetworkBound<UserMessageListBean.MessageListResult>(new BaseProtocolNoTokenHandle<UserMessageListBean.MessageListResult>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<UserMessageListBean.MessageListResult>> createCall() {
                return mRemoteDataSource.fetchUserMessageList(pageSize, pageNo, secondaryToken);
            }
        }).asLiveData();
    }

    /**
     * Same paging contract as fetchUserMessageList, with the list narrowed by the service code
     * passed as the last argument.
     */
    public LiveData<Resource<UserMessageListBean.MessageListResult>> fetchServiceNumberMessageList(final int pageSize, final int pageNo, final String secondaryToken, final String mServiceCode) {
        return new BaseNetworkBound<UserMessageListBean.MessageListResult>(new BaseProtocolNoTokenHandle<UserMessageListBean.MessageListResult>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<UserMessageListBean.MessageListResult>> createCall() {
                return mRemoteDataSource.fetchServiceNumberMessageList(pageSize, pageNo, secondaryToken,mServiceCode);
            }
        }).asLiveData();
    }

    /**
     * Marks every message read for the given token; success carries no payload, hence Resource of
     * Void.
     */
    public LiveData<Resource<Void>> userMsgReadAll(final String secondaryToken) {
        return new BaseNetworkBound<Void>(new BaseProtocolNoTokenHandle<Void>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<Void>> createCall() {
                return mRemoteDataSource.userMsgReadAll(secondaryToken);
            }
        }).asLiveData();
    }
}
