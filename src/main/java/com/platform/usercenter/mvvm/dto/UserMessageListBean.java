package com.platform.usercenter.mvvm.dto;

import android.text.TextUtils;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.msgcenter.entity.MessageItem;
import com.platform.usercenter.newcommon.router.LinkInfo;

import java.util.List;

/**
 * The message list request (a page of the user's messages, or of one service account's) and its
 * answer.
 */
public class UserMessageListBean {

    /** Body of the list request. */
    @Keep
    public static class Request {
        public int pageSize;
        public int pageNo;
        public String userToken;
        public String serviceCode;

        public Request(int pageSize, int pageNo, String userToken) {
            this(pageSize, pageNo, userToken, null);
        }

        public Request(int pageSize, int pageNo, String userToken, String serviceCode) {
            this.pageSize = pageSize;
            this.pageNo = pageNo;
            this.userToken = userToken;
            this.serviceCode = serviceCode;
        }
    }

    /** One page of messages. */
    @Keep
    public static class MessageListResult {
        public List<DataListBean> dataList;
        public PageInfo pageInfoRes;
    }

    /** Paging of the list. */
    @Keep
    public static class PageInfo {
        public int pageNo;
        public int pageSize;
        public int totalPage;
        public int totalCount;
    }

    /** One message as the server sends it. */
    @Keep
    public static class DataListBean {
        public String id;
        public String title;
        public String content;
        public String avatar;
        public String picUrl;
        public String jumpUrl;
        public String createTime;
        public String serviceAccountCode;
        public String serviceAccountName;
        public String unread;
        public String userStatus;
        public LinkInfo clickLinkInfo;

        /**
         * The message as a list item; its type follows what it carries: a link, a picture, a title
         * with text, or text only.
         */
        public MessageItem toMessageItem(DataListBean bean) {
            MessageItem.MessageEntity entity = new MessageItem.MessageEntity();
            entity.id = bean.id;
            entity.title = bean.title;
            entity.content = bean.content;
            entity.avatar = bean.avatar;
            entity.picUrl = bean.picUrl;
            entity.jumpUrl = bean.jumpUrl;
            entity.createTime = bean.createTime;
            entity.serviceAccountCode = bean.serviceAccountCode;
            entity.serviceAccountName = bean.serviceAccountName;
            entity.unread = bean.unread;
            entity.userStatus = bean.userStatus;
            entity.clickLinkInfo = bean.clickLinkInfo;
            MessageItem item = new MessageItem();
            item.setMessageEntity(entity);
            if (bean.clickLinkInfo != null || !TextUtils.isEmpty(bean.jumpUrl)) {
                // the picture-detail row hides the title, so it is for a picture message without one
                item.setType(TextUtils.isEmpty(bean.picUrl) ? MessageItem.TYPE_MESSAGE_CONTENT_LINK_MORE
                        : TextUtils.isEmpty(bean.title) ? MessageItem.TYPE_MESSAGE_CONTENT_PIC_DETAIL_MORE
                        : MessageItem.TYPE_MESSAGE_CONTENT_PIC_MORE);
            } else if (!TextUtils.isEmpty(bean.picUrl)) {
                item.setType(MessageItem.TYPE_MESSAGE_CONTENT_PIC_MORE);
            } else if (!TextUtils.isEmpty(bean.title)) {
                item.setType(MessageItem.TYPE_MESSAGE_CONTENT_MORE);
            } else {
                item.setType(MessageItem.TYPE_MESSAGE_CONTENT_ONLY);
            }
            return item;
        }
    }
}
