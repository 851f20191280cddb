/*
 * Poster message from the server: an id, a style and the content as a raw JSON string.
 * getMessageContent parses that string into MessageContent, which holds two PosterInfo fields,
 * banping and quanping. Each is a list of Value entries pairing a link with an ImageValue, whose
 * ditu holds a string value.
 */
package com.platform.usercenter.vip.net.entity.home;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

import java.util.List;

@Keep
public class PosterResult {
    private String messageId;
    private String messageContent;
    private String style;

    @Keep
    public static class Value {
        private LinkDataAccount link;
        private ImageValue value;

        public LinkDataAccount getLink() {
            return link;
        }

        public ImageValue getValue() {
            return value;
        }
    }

    @Keep
    public static class ImageValue {
        private BottomImage ditu;

        public BottomImage getDitu() {
            return ditu;
        }
    }

    @Keep
    public static class BottomImage {
        private String value;

        public String getValue() {
            return value;
        }
    }

    @Keep
    public class PosterInfo {
        private List<Value> value;

        public List<Value> getValue() {
            return value;
        }
    }


    @Keep
    public class MessageContent {
        private PosterInfo banping;
        private PosterInfo quanping;

        public PosterInfo getBanping() {
            return banping;
        }

        public PosterInfo getQuanping() {
            return quanping;
        }
    }

    /**
     * Parses on every call with no empty check first. Each call returns a new object, so
     * setMessageContent takes effect on the next call.
     */
    public MessageContent getMessageContent() {
        return JsonUtil.stringToClass(messageContent, MessageContent.class);
    }

    public String getMessageId() {
        return messageId;
    }

    public String getStyle() {
        return style;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setStyle(String style) {
        this.style = style;
    }

}
