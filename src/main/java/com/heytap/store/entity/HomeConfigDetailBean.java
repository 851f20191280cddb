/*
 * A configuration item with public fields; only title and link have getters.
 */
package com.heytap.store.entity;

/**
 * 运营位（广告配置接口）中的一项：标题、图片、链接、排序、是否需要登录、开关值。
 */
public class HomeConfigDetailBean {
    /**
     * These are primitive fields, so an unset value reads as 0 or false and never as null.
     */
    public long id;
    public String title;
    public String pic;
    public String link;
    public int seq;
    public boolean isLogin;
    public boolean switchValue;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
