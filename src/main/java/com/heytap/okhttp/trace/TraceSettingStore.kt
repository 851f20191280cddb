package com.heytap.okhttp.trace

import com.heytap.common.Logger

/** The trace settings of one cloud config product (TraceSettingCache keeps one per product). */
class TraceSettingStore(val logger: Logger?)
