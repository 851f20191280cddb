package com.heytap.store.homemodule.data

/**
 * Values of a reservation's booked state and of its card's button placement.
 */
object SubscribeBean {
    const val STATE_UNBOOKED = 0
    const val STATE_BOOKED = 1
    const val CARD_GRAVITY_CNETER = 1
}
