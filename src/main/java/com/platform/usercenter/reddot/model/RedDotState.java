/*
 * Code compares these states by ordinal and treats ordinal <= SHOWED as unread, so the declaration
 * order matters.
 */
package com.platform.usercenter.reddot.model;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public enum RedDotState {
    /**
     * 从后台获取的节点状态均为INITALED
     */
    INITALED,
    /**
     * 当前红点已经显示，用户未读
     */
    SHOWED,
    /**
     * 当前红点已清除，用户已读
     */
    CLEARED,
    /**
     * 当前节点已上报 本地不使用
     */
    REPORTED
}
