package com.heytap.store.homemodule.data;

import androidx.annotation.Keep;

import com.heytap.store.product.businessbase.data.GoodsActivityBean;

import java.util.List;

/**
 * The goods shown by a home product card: prices, labels and the recommendation trace that the
 * exposure reports carry. The need* flags are worked out by the adapters before binding.
 */
@Keep
public class HomeGoodsForm {
    public Integer skuId = -1;
    public String price = "";
    public String marketPrice = "";
    public String originPrice = "";
    public String pricePrefix = "";
    public String priceSuffix = "";
    public String nameLabel = "";
    public String imageLabel = "";
    public String thirdTitle = "";
    public String heytapInfo = "";
    public List<GoodsActivityBean> activityList;
    public List<String> extendList;
    public boolean needDiscountLayout;
    public boolean needHeyTapLayout;
    public boolean needExtendLayout;
    public String weight;
    public String sectionId;
    public String sceneId;
    public String expId;
    public String strategyId;
    public String retrieveId;
    public String logId;
    public String isRecommendation;
    public String transparent;

    public boolean isNeedDiscountLayout() {
        return needDiscountLayout;
    }

    public boolean isNeedHeyTapLayout() {
        return needHeyTapLayout;
    }

    public boolean isNeedExtendLayout() {
        return needExtendLayout;
    }

    public String getTransparent() {
        return transparent;
    }
}
