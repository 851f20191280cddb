/*
 * Plain-text notification payload with title, content, icon and image URLs, link and channel ID.
 * fromGson parses it from JSON and returns null if parsing throws, so callers must check for null.
 */
package com.platform.usercenter.push.notification;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.json.JsonUtil;

/**
 * 纯文本样式 Bean
 */
@Keep
public class NotificationBean {
    public String title;
    /**
     * 头像Url
     */
    public String iconUrl;
    /**
     * 大图url
     */
    public String imageUrl;
    public String content;
    public String linkedUrl;
    public String channelId;

    /**
     * 将json字符串转换为 NotificationBean 实例对象
     */
    public static NotificationBean fromGson(String json) {
        try {
            return JsonUtil.stringToClass(json, NotificationBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
