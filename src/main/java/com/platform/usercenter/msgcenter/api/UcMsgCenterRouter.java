package com.platform.usercenter.msgcenter.api;

/**
 * @Describe 消息中心路由
 */
public final class UcMsgCenterRouter {

    /**
     * 消息中心界面
     */
    public static final String MSG_CENTER_PATH = "/MsgCenter/message_center";

    /**
     * 消息中心接口，目前只提供获取消息中心未读消息（红点）
     */
    public static final String MSGCENTER_PROVIDER_PATH = "/MsgCenter/msgCenter_provider";
}
