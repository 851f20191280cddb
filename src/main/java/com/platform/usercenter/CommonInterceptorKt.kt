/*
 * Map keys and fixed values shared by the trace interceptors in this package.
 */
@file:JvmName("CommonInterceptorKt")

package com.platform.usercenter

const val EVENT_ID = "event_id"
const val FROM_EVENT_ID = "from_event_id"
const val DCS_KEY = "channel"
const val SSO_ID = "ssoid"
const val TAG = "traceInterceptor"
const val OBUS_ID = "obus_id"
const val OBUS_CHANNEL = "OBUS"
const val DCS_CHANNEL = "dcs_channel"
const val LOG_TAG = "log_tag"


const val REQ_PKG = "reqpkg"
const val EMPTY = "empty"
const val K_EVENT_RESULT = "event_result"
const val JUMP_OUT = "jump_out"
const val PAGE = "page"
/**
 * "0" and "1" serve as login_status values, and "0" also stands in for a missing ssoid.
 */
const val VALUE_0 = "0"
const val LOGIN_STATUS = "login_status"
const val VALUE_1 = "1"
const val REG_ID = "regid"

const val APP_VERSION = "app_version"
const val CUR_REGION = "curRegion"
const val REGION_MASK = "regionMask"
const val REGION = "region"
/**
 * This key is the literal text "StatisticsHelper.K_ISEXP", and CommonInterceptor stores "true" or
 * "false" under it.
 */
const val K_IS_EXP = "StatisticsHelper.K_ISEXP"
