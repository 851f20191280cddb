/*
 * Network data source for the message center. Each public method wraps one MsgCenterApi call in an
 * anonymous BaseApiResponse and returns that object's asLiveData result. The request object is
 * built only when createCall runs, from the method arguments captured by the anonymous class. All
 * methods share one MsgCenterApi, created when the data source is constructed, so its base URL is
 * fixed at that point.
 */
package com.platform.usercenter.mvvm.datasource;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mvvm.api.MsgCenterApi;
import com.platform.usercenter.mvvm.dto.MsgCenterMsgLatestBean;
import com.platform.usercenter.mvvm.dto.UserMessageListBean;
import com.platform.usercenter.mvvm.dto.UserMessageReadBean;
import com.platform.usercenter.mvvm.dto.UserMessageReadBeanAll;
import com.platform.usercenter.mvvm.dto.UserMessageRemoveBean;
import com.platform.usercenter.mvvm.dto.UserMessageSingleRemoveBean;

import java.util.List;

/**
 * 网络层数据源（消息中心）
 */
public class RemoteMsgCenterDataSource {

    /**
     * Obtained through the singleton network manager when this instance is constructed; later
     * base-URL changes are not picked up.
     */
    private MsgCenterApi mMsgApi = BaseNetWorkManager.getInstance().providerApi();

    /**
     * Service-account variant: the same Request class as fetchUserMessageList plus serviceCode,
     * posted to the service-message list endpoint.
     */
    public LiveData<CoreResponse<UserMessageListBean.MessageListResult>>
    fetchServiceNumberMessageList(
            final int pageSize, final int pageNo, String userToken, String serviceCode) {
        return new BaseApiResponse<UserMessageListBean.MessageListResult>() {
            @Override
            @NonNull
            protected LiveData<ApiResponse<CoreResponse<UserMessageListBean.MessageListResult>>>
            createCall() {

                UserMessageListBean.Request request = new UserMessageListBean.Request(pageSize,
                        pageNo, userToken, serviceCode);
                return mMsgApi.fetchServiceNumberMessageList(request);
            }
        }.asLiveData();
    }

    /**
     * Personal message list, paged by pageSize and pageNo; this Request constructor takes no
     * service code.
     */
    public LiveData<CoreResponse<UserMessageListBean.MessageListResult>>
    fetchUserMessageList(
            final int pageSize, final int pageNo, String userToken) {
        return new BaseApiResponse<UserMessageListBean.MessageListResult>() {
            @Override
            @NonNull
            protected LiveData<ApiResponse<CoreResponse<UserMessageListBean.MessageListResult>>>
            createCall() {

                UserMessageListBean.Request request = new UserMessageListBean.Request(pageSize,
                        pageNo, userToken);
                return mMsgApi.fetchUserMessageList(request);
            }
        }.asLiveData();
    }

    /**
     * Returns the latest-message result for the token wrapped in CoreResponse, not a bare integer
     * count.
     */
    public LiveData<CoreResponse<MsgCenterMsgLatestBean.LatestMsgResult>> getMsgCenterCount(String userToken) {
        return new BaseApiResponse<MsgCenterMsgLatestBean.LatestMsgResult>() {
            @Override
            @NonNull
            protected LiveData<ApiResponse<CoreResponse<MsgCenterMsgLatestBean.LatestMsgResult>>>
            createCall() {

                MsgCenterMsgLatestBean.Request request = new MsgCenterMsgLatestBean.Request(userToken);
                return mMsgApi.getMsgCenterCount(request);
            }
        }.asLiveData();
    }

    /**
     * Clears every message of one service account through the delete-all endpoint, keyed by
     * serviceCode and token.
     */
    public LiveData<CoreResponse<Void>> removeMessage(String userToken, String serviceCode) {
        return new BaseApiResponse<Void>() {
            @Override
            @NonNull
            protected LiveData<ApiResponse<CoreResponse<Void>>> createCall() {

                UserMessageRemoveBean.Request request = new UserMessageRemoveBean.Request(userToken, serviceCode);
                return mMsgApi.removeMessage(request);
            }
        }.asLiveData();
    }

    /**
     * The request built here carries isClearAll, deleteIds and the token.
     */
    public LiveData<CoreResponse<Void>> removeSingleMessage(boolean isClearAll, List<String> deleteIds,
                                                            String userToken, String serviceCode) {
        return new BaseApiResponse<Void>() {
            @Override
            @NonNull
            protected LiveData<ApiResponse<CoreResponse<Void>>> createCall() {
                UserMessageSingleRemoveBean.Request request =
                        new UserMessageSingleRemoveBean.Request(isClearAll, deleteIds, userToken);
                return mMsgApi.removeSingleMessage(request);
            }
        }.asLiveData();
    }

    /**
     * messageIds is one String, passed unchanged into the request along with the token.
     */
    public LiveData<CoreResponse<Void>> reportReadMessage(String userToken, String messageIds) {
        return new BaseApiResponse<Void>() {
            @Override
            @NonNull
            protected LiveData<ApiResponse<CoreResponse<Void>>> createCall() {

                UserMessageReadBean.Request request = new UserMessageReadBean.Request(userToken,
                        messageIds);
                return mMsgApi.reportReadMessage(request);
            }
        }.asLiveData();
    }

    /**
     * Marks all personal messages read for the token through the read-all endpoint; the response
     * carries no payload.
     */
    public LiveData<CoreResponse<Void>> userMsgReadAll(String userToken) {
        return new BaseApiResponse<Void>() {
            @Override
            @NonNull
            protected LiveData<ApiResponse<CoreResponse<Void>>> createCall() {

                UserMessageReadBeanAll.Request request = new UserMessageReadBeanAll.Request(userToken);
                return mMsgApi.userMsgReadAll(request);
            }
        }.asLiveData();
    }
}
