/*
 * Holds one dynamic-effect message result: style, user, channel and message ids, plus the message
 * content as a JSON string. getMessage parses that string into MessageContent, whose TuPianImage
 * gives an image value and a LinkDataAccount link. Only the channel id can be changed after the
 * object is built.
 */
package com.platform.usercenter.vip.net.entity.home;

import android.text.TextUtils;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

/**
 * 动效结果
 *
 */
@Keep
public class DynamicUIBusinessResult {
    /**
     * 动效styleId
     */
    private String styleId;

    /**
     * 用户标识
     */
    private String userId;

    /**
     * 渠道标识
     */
    private String channelId;

    /**
     * 消息标识
     */
    private String messageId;

    /**
     * 消息内容
     */
    private String messageContent;

    /**
     * A null or empty content string gives null without parsing. Otherwise the string is parsed
     * again on every call, so a caller that needs the object more than once should keep the
     * returned instance.
     */
    public MessageContent getMessage() {
        if (TextUtils.isEmpty(getMessageContent())) {
            return null;
        }
        return JsonUtil.stringToClass(getMessageContent(), MessageContent.class);
    }

    public String getChannelId() {
        return channelId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Image entry inside MessageContent, pairing a value string with a link; it has no setters.
     */
    @Keep
    public static class TuPianImage {
        private String value;
        private LinkDataAccount link;

        public LinkDataAccount getLink() {
            return link;
        }

        public String getValue() {
            return value;
        }
    }

    @Keep
    public static class MessageContent {
        private TuPianImage tuPianImage;

        public TuPianImage getTuPianImage() {
            return tuPianImage;
        }
    }

}
