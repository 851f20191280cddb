/*
 * Constants for the red-dot tree. They hold the root id whose count feeds the launcher badge,
 * display-style codes that match RedDotInfo.displayStyle, and transmit types that combine whether
 * a node shows with whether it passes its state up to its parent.
 */
package com.platform.usercenter.reddot.model;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class AppRedDotConstant {
    @Keep
    public class AppRedDotNodeId{
        //桌面图标对应的根节点
        public static final String ROOT_NODE_LAUNCHER = "Launcher";
    }
    @Keep
    public class RedDotStyle{
        //默认未展示状态
        public static final int STYLE_RED_DOT_DEFAULT = 1;
        //文字显示
        public static final int STYLE_RED_DOT_TXT = 2;
        //数字显示
        public static final int STYLE_RED_DOT_NUM = 3;
        //头像显示
        public static final int STYLE_RED_DOT_IMG = 4;
    }
    /*
    红点的传播方式
     */
    @Keep
    public class TransmitType{
        //当前展示并向上传播
        public static final int TYPE_TRANSMIT_SHOW_AND_SEND_UP = 1;
        //当前不展示向上传播
        public static final int TYPE_TRANSMIT_UNSHOW_AND_SEND_UP = 2;
        //当前展示，不向上传播
        public static final int TYPE_TRANSMIT_SHOW_AND_NO_SEND_UP = 3;
        //当前不展示，不向上传播
        public static final int TYPE_TRANSMIT_UNSHOW_AND_NO_SEND_UP = 4;
    }

}
