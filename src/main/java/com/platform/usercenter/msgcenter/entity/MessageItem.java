/*
 * Data holder for one message-center list entry: a MessageEntity carrying the message's text
 * fields plus an int type that picks one of five display variants numbered 0 to 4. The type
 * defaults to text-only. Read state sits in the entity as a String, next to the READ and UNREAD
 * string constants declared here. Every field is public and also has accessors, so direct writes
 * and setters change the same state.
 */
package com.platform.usercenter.msgcenter.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.newcommon.router.LinkInfo;

/**
 * @Describe 消息bean
 */
@Keep
public class MessageItem {

    public static final String READ = "READ";

    public static final String UNREAD = "UNREAD";

    public static final int TYPE_MESSAGE_CONTENT_ONLY = 0; // 只有一段文字显示

    /**
     * The display variants run 0 through 4; getType returns whichever value was last set, and
     * nothing here checks that it stays in that range.
     */
    public static final int TYPE_MESSAGE_CONTENT_MORE = 1;

    public static final int TYPE_MESSAGE_CONTENT_PIC_MORE = 2;

    public static final int TYPE_MESSAGE_CONTENT_PIC_DETAIL_MORE = 3;

    public static final int TYPE_MESSAGE_CONTENT_LINK_MORE = 4;

    /**
     * Setters store the given reference as is, so the item and its caller share one MessageEntity
     * object.
     */
    public MessageEntity messageEntity;

    /**
     * An item whose type is never set is treated as TYPE_MESSAGE_CONTENT_ONLY (0).
     */
    public int type = TYPE_MESSAGE_CONTENT_ONLY;

    public MessageEntity getMessageEntity() {
        return messageEntity;
    }

    public int getType() {
        return type;
    }

    public void setMessageEntity(final MessageEntity messageEntity) {
        this.messageEntity = messageEntity;
    }

    public void setType(final int type) {
        this.type = type;
    }

    /**
     * @Describe bean
     */
    public static class MessageEntity {

        public String avatar;

        public String content;

        public String createTime;

        public String jumpUrl;

        public String picUrl;

        public String serviceAccountCode;

        public String serviceAccountName;

        public String title;

        /**
         * Read state is kept as text, not a boolean, so a check against READ or UNREAD is a string
         * comparison.
         */
        public String unread;

        /**
         * id and clickLinkInfo have no getter or setter here and are reached only as public
         * fields.
         */
        public String id;

        public String userStatus;

        public LinkInfo clickLinkInfo; // 点击信息

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getServiceAccountCode() {
            return serviceAccountCode;
        }

        public String getServiceAccountName() {
            return serviceAccountName;
        }

        public String getTitle() {
            return title;
        }

        public String getUnread() {
            return unread;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public void setAvatar(final String avatar) {
            this.avatar = avatar;
        }

        public void setContent(final String content) {
            this.content = content;
        }

        public void setCreateTime(final String createTime) {
            this.createTime = createTime;
        }

        public void setJumpUrl(final String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setPicUrl(final String picUrl) {
            this.picUrl = picUrl;
        }

        public void setServiceAccountCode(final String serviceAccountCode) {
            this.serviceAccountCode = serviceAccountCode;
        }

        public void setServiceAccountName(final String serviceAccountName) {
            this.serviceAccountName = serviceAccountName;
        }

        public void setTitle(final String title) {
            this.title = title;
        }

        public void setUnread(final String unread) {
            this.unread = unread;
        }

        public void setUserStatus(final String userStatus) {
            this.userStatus = userStatus;
        }
    }

}
