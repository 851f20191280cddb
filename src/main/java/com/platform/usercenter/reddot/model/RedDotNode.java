/*
 * One node of the red-dot tree, as received from the server and kept in the repository map.
 * Children arrive nested in childrenNodes; parsing flattens them into childrenIds and sets
 * childrenNodes to null, so stored nodes link to each other only by id.
 */
package com.platform.usercenter.reddot.model;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

/**
 * 用于记录红点树节点的类
 */
@Keep
public class RedDotNode {
    /**
     * 红点的id
     */
    public String redDotId;
    /**
     * 红点的唯一id
     */
    public String nodeId;
    /**
     * 上级红点的nodeId
     */
    public String parentNodeId;
    /**
     * 下级红点的nodeId列表
     */
    public List<String> childrenIds;
    /**
     * 下级红点的node列表
     */
    public List<RedDotNode> childrenNodes;
    /**
     * 红点数据实体类
     */
    public RedDotInfo redDotInfo;

    /**
     * Holds one of the TransmitType codes, which decide whether the node shows and whether its
     * state and count pass upward.
     */
    public int transmitType;
    /**
     * 当前节点状态，默认INITALED
     */
    public RedDotState redDotState = RedDotState.INITALED;

    /**
     * Display data for the node. For propagating nodes, count is added to or taken from each
     * ancestor, floored at zero.
     */
    @Keep
    public static class RedDotInfo {
        /**
         * 红点消息描述
         */
        public String content;
        /**
         * 红点显示类型：1-默认未展示状态 2-文字显示 3-数字显示 4-头像显示
         */
        public int displayStyle;
        /**
         * 红点显示持续时间
         */
        public String displayDuration;
        /**
         * 红点消息文字颜色
         */
        public String color;
        /**
         * 字体大小
         */
        public String fontSize;
        /**
         * 红点消息背景颜色
         */
        public String backgroudColor;
        /**
         * 红点数量
         */
        public int count;
    }
}
