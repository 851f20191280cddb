package com.heytap.store.homemodule.data.coupon

/**
 * Coupon lists by list id, each kept with the page time stamp it was loaded for; a list loaded for
 * another time stamp counts as expired.
 */
class CouponCacheMap<T> {
    private val map = HashMap<String, Pair<Long, T>>()

    fun hasUnExpiredData(couponListId: String, timeStamp: Long): Boolean =
        map[couponListId]?.first == timeStamp

    operator fun get(couponListId: String): T? = map[couponListId]?.second

    fun remove(couponListId: String) {
        map.remove(couponListId)
    }

    fun put(couponListId: String, timeStamp: Long, couponData: T) {
        map[couponListId] = Pair(timeStamp, couponData)
    }
}
