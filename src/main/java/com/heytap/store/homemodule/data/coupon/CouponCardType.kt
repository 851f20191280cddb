package com.heytap.store.homemodule.data.coupon

/** How a coupon card is drawn: alone, two side by side, or in a scrolling row. */
enum class CouponCardType { FULL, HALF, MULTI }
