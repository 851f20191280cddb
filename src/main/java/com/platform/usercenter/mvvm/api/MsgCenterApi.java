package com.platform.usercenter.mvvm.api;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mvvm.dto.MsgCenterMsgLatestBean;
import com.platform.usercenter.mvvm.dto.UserMessageListBean;
import com.platform.usercenter.mvvm.dto.UserMessageReadBean;
import com.platform.usercenter.mvvm.dto.UserMessageReadBeanAll;
import com.platform.usercenter.mvvm.dto.UserMessageRemoveBean;
import com.platform.usercenter.mvvm.dto.UserMessageSingleRemoveBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 消息中心api
 */
public interface MsgCenterApi {

    /**
     * 获取消息中心消息列表
     *
     * @param userMessageListRequest 请求入参
     * @return 消息列表
     */
    @POST("/api/client/v8.32/my-message/list")
    LiveData<ApiResponse<CoreResponse<UserMessageListBean.MessageListResult>>> fetchUserMessageList
            (@Body UserMessageListBean.Request userMessageListRequest);

    /**
     * 获取消息中心公众号消息列表
     *
     * @param userMessageListRequest 请求入参
     * @return 消息列表
     */
    @POST("/api/client/v8.32/service-message/list")
    LiveData<ApiResponse<CoreResponse<UserMessageListBean.MessageListResult>>> fetchServiceNumberMessageList
            (@Body UserMessageListBean.Request userMessageListRequest);

    /**
     * 获取消息中心未读数量
     *
     * @param msgCenterMsgLatestRequest 请求入参
     */
    @POST("v1.0/message-center/message/user/lastest-message")
    LiveData<ApiResponse<CoreResponse<MsgCenterMsgLatestBean.LatestMsgResult>>> getMsgCenterCount
            (@Body MsgCenterMsgLatestBean.Request msgCenterMsgLatestRequest);

    /**
     * 上送手机阅读消息信息
     *
     * @param userMessageReadRequest 请求入参
     */
    @POST("api/client/v8.32/read-message")
    LiveData<ApiResponse<CoreResponse<Void>>> reportReadMessage(
            @Body UserMessageReadBean.Request userMessageReadRequest);

    /**
     * 上送手机阅读消息信息 用户中心全部已读
     *
     * @param userMessageReadRequest 请求入参
     */
    @POST("/api/client/v8.32/my-message/read-all")
    LiveData<ApiResponse<CoreResponse<Void>>> userMsgReadAll(
            @Body UserMessageReadBeanAll.Request userMessageReadRequest);

    /**
     * 清除手机单条消息信息
     *
     * @param UserMessageSingleRemoveRequest 请求入参
     */
    @POST("v1.0/message-center/message/user/remove")
    LiveData<ApiResponse<CoreResponse<Void>>> removeSingleMessage(@Body
        UserMessageSingleRemoveBean.Request UserMessageSingleRemoveRequest);

    /**
     * 清除手机单个公众号消息信息
     *
     * @param userMessageRemoveRequest 请求入参
     */
    @POST("/api/client/v8.32/service-message/delete-all")
    LiveData<ApiResponse<CoreResponse<Void>>> removeMessage(
            @Body UserMessageRemoveBean.Request userMessageRemoveRequest);

}
