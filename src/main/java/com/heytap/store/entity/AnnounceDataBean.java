/*
 * Pairs an announcement image URL with the configuration item it belongs to.
 */
package com.heytap.store.entity;

/**
 * 首页插屏公告：图片与对应的运营位内容。
 */
public class AnnounceDataBean {
    public String url;
    public HomeConfigDetailBean bannerDetails;
}
