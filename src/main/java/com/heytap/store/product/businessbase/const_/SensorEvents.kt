/*
 * Analytics event names for the Sensors tracking service, shared as string constants;
 * STOREAPP_AD_CLK and SENSORS_STOREAPP_AD_CLK hold the same name and report the same event.
 */
package com.heytap.store.product.businessbase.const_

/**
 * 神策事件
 */
const val SEARCHKEYWORDS = "searchkeywords"

const val PAGEVIEW_SCREEN = "PageViewScreen"
//页面浏览（APP）
const val ACTIVITY_PAGE_VIEW = "ActivityPageView"
//控件点击
const val ELEMENT_CLICK = "ElementClick"
//控件曝光
const val ELEMENT_EXPOSURE = "ElementExposure"
//筛选排序
const val FILTER_CONDITION = "FilterCondition"
//广告点击
const val STOREAPP_AD_CLK = "storeapp_ad_clk"
//广告曝光
const val STOREAPP_AD_EXP = "storeapp_ad_exp"

//板块点击
const val SENSORS_STOREAPP_MODULE_CLK = "storeapp_module_clk"
//广告点击
const val SENSORS_STOREAPP_AD_CLK = "storeapp_ad_clk"

const val PRODUCT_LITE_PAGE_EXPOSURE = "viewProductPage"
