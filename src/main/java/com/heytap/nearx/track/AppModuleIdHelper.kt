package com.heytap.nearx.track

/**
 * The module id of the host app itself (0 while none is set); TrackContext.main is its context.
 */
object AppModuleIdHelper {
    @JvmField
    @Volatile
    var sAppModuleId: Long = 0L
}
