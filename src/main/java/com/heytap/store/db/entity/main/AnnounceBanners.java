/*
 * Plain row object for the ANNOUNCE_BANNERS table, with one boxed field per column and a getter
 * and setter for each. AnnounceBannersDao fills every field when reading rows and writes every
 * field except id when inserting.
 */
package com.heytap.store.db.entity.main;

/**
 * 已展示过的首页插屏公告（announceId 判断是否展示过）。
 */
public class AnnounceBanners {
    /**
     * Row key from the _id column. It is null until AnnounceBannersDao.insert sets it to the new
     * row id, or to -1 when the insert fails.
     */
    private Long id;
    private Long announceId;
    private String url;
    private String link;
    private Integer seq;
    /**
     * Kept as an Integer because the IS_LOGIN column is stored as INTEGER.
     */
    private Integer isLogin;
    private Long beginAt;
    private Long endAt;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAnnounceId() {
        return announceId;
    }

    public void setAnnounceId(Long announceId) {
        this.announceId = announceId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public Integer getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(Integer isLogin) {
        this.isLogin = isLogin;
    }

    public Long getBeginAt() {
        return beginAt;
    }

    public void setBeginAt(Long beginAt) {
        this.beginAt = beginAt;
    }

    public Long getEndAt() {
        return endAt;
    }

    public void setEndAt(Long endAt) {
        this.endAt = endAt;
    }
}
