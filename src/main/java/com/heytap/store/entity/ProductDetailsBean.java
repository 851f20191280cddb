/*
 * A list of recommended products; each product field is a String or boxed value that stays null
 * when unset.
 */
package com.heytap.store.entity;

import java.util.List;

/**
 * 提供给宿主的推荐商品组（来自商品接口的 details）。
 */
public class ProductDetailsBean {
    public List<ProductInfo> infos;

    /** 一个商品：sku、标题、图片、链接与标签 */
    public static class ProductInfo {
        public Long skuId;
        public String title;
        public String url;
        public String link;
        public String nameLabel;
        public String heytapInfo;
    }
}
