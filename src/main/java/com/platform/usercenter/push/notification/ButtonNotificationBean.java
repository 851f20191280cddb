/*
 * Adds a button label, the button's link and a process type to the plain notification fields.
 * fromGson parses it from JSON and returns null on any parse exception.
 */
package com.platform.usercenter.push.notification;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.json.JsonUtil;

/**
 * 带按钮样式 Bean
 */
@Keep
public class ButtonNotificationBean extends NotificationBean {
    public String pushProcessType;
    public String buttonName;
    public String buttonLinkedUrl;

    /**
     * 将json字符串转换为 ButtonNotificationBean 实例对象
     */
    public static ButtonNotificationBean fromGson(String json) {
        try {
            return JsonUtil.stringToClass(json, ButtonNotificationBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
