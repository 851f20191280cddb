/*
 * Coupon result for the host: a status code and message, both as strings, plus a nested detail
 * with link, type, count and remark.
 */
package com.heytap.store.entity;

/**
 * 提供给宿主的优惠券数据：接口状态与优惠券数量信息。
 */
public class CouponsBean {
    public String code;
    public String message;
    /**
     * Unlike the other fields, this one is private and is reached through getmCouponsDetail and
     * setmCouponsDetail.
     */
    private CouponsDetail mCouponsDetail;

    public CouponsDetail getmCouponsDetail() {
        return mCouponsDetail;
    }

    public void setmCouponsDetail(CouponsDetail couponsDetail) {
        this.mCouponsDetail = couponsDetail;
    }

    /** 优惠券数量与入口链接 */
    public static class CouponsDetail {
        public String link;
        public Integer type;
        public Long count;
        public String remark;
    }
}
