/*
 * Plain data holder for a home service page result: header fields, a list of serialized cards, a
 * flag for whether scrolling has reached the end, a loading status, and a primary key marked for
 * Room. isCache starts as true, so a new instance is flagged as cached until it is set otherwise.
 */
package com.platform.usercenter.vip.net.entity.home;

import androidx.room.PrimaryKey;

import com.platform.usercenter.basic.annotation.Keep;

import java.util.List;

@Keep
public class NewHomeServiceResult {

    /**
     * 页面公共部分
     */
    public boolean displayHeaderBackground;

    public String backgroundImgUrl;

    public Object userInfo;

    public Object standardToolbarList;

    public String extraParam;
    /**
     * 当前页面需要展示的card序列化复杂类型 List<Object>
     */
    public List<Object> cardList;

    /**
     * scrollView 是否已拉取到底部，如：true/false
     */
    public boolean isEnd;

    /**
     * loading 状态
     */
    public String loadingStatus;

    /**
     * 是否是缓存
     */
    public boolean isCache = true;

    /**
     * autoGenerate asks Room to assign this key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
}
