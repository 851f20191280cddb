/*
 * Shared constants for the home module: intent and event keys, recommendation codes, reservation
 * and live-room states, a duration and scroll-to-top thresholds. ROOM_LIVING changes how
 * BannerVideoManager handles the end of its first video.
 */
package com.heytap.store.homemodule.utils

const val URL = "url"
const val HOME_RECOMMENT_APP_CODE = "210001"
const val HOME_RECOMMENT_SDK_CODE = "200"
const val HOME_RECOMMEND_SHOW_AREA = "homePage"


const val NOT_RESERVATION = 0 //未预约的状态
const val ABLE_RESERVATION = 1//可预约的状态

/**
 * Ten minutes in milliseconds: 600000.
 */
const val TEN_MINUTES = 10 * 60 * 1000 //毫秒值

const val SCROLL_TOP_TRIGGER_MIN_OFFSET_Y_DP = 60
const val SCROLL_TOP_RESET_POSITION = 2

//直播计划房间状态
const val ROOM_APPOINTING = 0//预约中
const val ROOM_LIVING = 1//直播中
const val ROOM_DONE = 2//直播结束/预约结束
const val MESSAGE_COUNT_REFRESH ="mesage_count_refresh";
const val KEY_PAGING_NAVIGATION_CLICKED_ICON = "key_paging_navigation_clicked_icon"
