/*
 * Holds shared compile-time constants grouped by topic: string keys and flag values, Android
 * package names and intent actions, and two integer codes. There is no state or behaviour; since
 * const values are inlined where they are used, code that compares raw strings instead of these
 * names will not follow a later change to a value.
 */
package com.heytap.store.base.core.state

/**
 * Const members of the companion can be read from Java as Constants.NAME, with no Companion
 * qualifier.
 */
class Constants {
    companion object {
        //state
        const val EMPTY = "empty"
        const val LOADING = "loading"
        const val ERROR = "error"
        /**
         * NETWORK_ERROR is a separate string from ERROR, so code matching only ERROR does not
         * cover it.
         */
        const val NETWORK_ERROR = "network_error"

        //push
        const val SERIAL = "serial"
        const val PRODUCT_LINK = "product_link"

        //channel
        const val CHANNEL = "channel"
        const val INNER_TAB_CHANNEL = "inner_tab_channel"
        const val INNER_TAB_INDEX = "inner_tab_index"

        //search
        const val SEARCH_DATA = "search_data"
        const val SEARCH_WORD = "search_word"
        /**
         * The value is just "index", without the search_ prefix the other search keys use.
         */
        const val SEARCH_INDEX = "index"
        const val ACTIONBAR_TYPE = "action_text_type"//用于search_card返回菜单判定
        const val ACTIONBAR_TYPE_BACK = 0//用于带搜索的actionbar返回菜单判定
        const val ACTIONBAR_JUST_BACK_ARROW = -1//actionbar只有返回按钮
        const val SLOGAN_CLICK = "slogan_click"

        //tag
        const val URL = "url"
        const val SPLASH_TIME = "splash_time"
        /**
         * Unlike its neighbours, the value here is the string "1" rather than a key name.
         */
        const val DO_CREATE_NEW_WEBVIEW = "1"
        const val KEY_ORIGINAL_LINK = "original_link"

        //message
        const val MESSAGE_COUNT = "mesage_count"
        const val MESSAGE_COUNT_REFRESH = "mesage_count_refresh"

        //push
        const val STATISTICS_UTM = "statistics_utm"
        const val PUSH_TASK = "push_tasK"
        const val PRIVACY_STATU = "privacy_statu"

        const val PAY_CHANNEL = "pay_channel"

        //web
        const val IS_BACK_CLOSE = "isBackClose"
        const val IS_SHOW_NOTIFY = "is_show_notify"
        const val IS_ADD_CALENDAR = "is_add_calendar"
        const val IS_SHOW_CALENDAR = "is_show_calendar"
        const val IS_NATIVE = "is_native"
        /**
         * This value and IS_BACK_CLOSE's are camelCase, unlike the snake_case keys beside them, so
         * match them exactly.
         */
        const val IS_NEW_WEB_STACK = "openWeb"
        const val CALENDAR_DESCRIPTION = "calendar_description"
        const val REFRESH_OFFSET = "refresh_offset"
        const val BTN_NAME = "btn_name"

        //share
        const val BACK_PIC = "backpic"
        const val BACK_TYPE = "backtype"
        const val BACK_URL = "back_url"
        const val BACK_PACKAGE = "backpackage"
        const val BACK_STYLE = "backstyle"

        //wxID
        const val WX_APP_ID = "WX_APP_ID_PLACEHOLDER"
        /**
         * These two hold Android package names, not keys.
         */
        const val STORE_APP_PACKAGE_NAME = "com.oppo.store"
        const val WEIXIN_APP_PACKAGE_NAME = "com.tencent.mm"

        //door
        const val KEY_INDEX = "key_index"
        const val KEY_COME_FROM = "key_come_from"

        //product
        const val SKU_ID = "skuId"
        const val SEC_KILL_ROUNDID = "secKillRoundId"
        const val CF_ID = "cfId"
        const val JF_ID = "jfId"

        //oppo store code
        const val QR_REQUEST_CODE = 0x111

        //oppo push
        const val KEY_MESSAGE_FROM_PUSH = "key_message_from_push"
        const val KEY_MESSAGE_FROM_TYPE = "key_message_from_type"
        const val KEY_OPUSH_REG_ID = "key_opush_reg_id"

        /**
         * An intent action string rather than a key.
         */
        const val ACTION_DATA_FROM_CLICK = "oppo.intent.action_DATA_FROM_CLICK"
        const val KEY_NEED_OPEN_BY_NEW_BROWSER = "url_need_open_by_new_browser"
        const val KEY_SHOW_AD = "key_show_ad"
        const val KEY_SAVE_USER_FLAG = "save_user_flag"
        const val KEY_OPEN_AD_LINK = "key_open_ad_link"
        const val KEY_DEEPLINK_FROM_OUT = "key_deeplink_from_out"
        /**
         * This value is the Android system action broadcast when an SMS arrives.
         */
        const val INTENT_ACTIVITY_RECEIVE_SMS = "android.provider.Telephony.SMS_RECEIVED"
        const val KEY_PAGING_NAVIGATION_CLICKED_ICON = "key_paging_navigation_clicked_icon"
        const val KEY_SAVE_USER_ID = "save_user_id"
        /**
         * The action on the next line begins with this package name.
         */
        const val PACKAGE_NAME_HEALTH_CHECK_APP = "com.coloros.healthcheck"
        const val ACTION_HEALTH_CHECK_MAIN = "com.coloros.healthcheck.action.main"
        const val UPDATE_CART = "update_cart_count"
        const val LOGIN_SUCCESS = "loginSUCCESS"
        const val LOGIN_FAIL = "loginFail"
        const val KEY_GUID = "guid"
        /**
         * An integer code, 2000, unlike the string keys around it.
         */
        const val HANDLER_CODE_FINISH = 2000
        const val KEY_RECOMMEND_SWITCH = "key_recommend_switch"
        const val KEY_API_HOST_WHITE_LIST = "key_api_host_white_list"

        const val SHOW_PREFERENTIAL = "show_preferential"
    }
}
