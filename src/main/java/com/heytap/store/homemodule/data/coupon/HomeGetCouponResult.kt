/*
 * Reduces a protobuf CouponsResult to flat values for a coupon card after a claim, tagged with the
 * activity id of the coupon that was claimed.
 */
package com.heytap.store.homemodule.data.coupon

import com.heytap.store.homemodule.data.protobuf.CouponsResult

/**
 * The outcome of claiming a coupon. errorTypeLocal is the server's error type as a number: 1 and 7
 * mean out of stock, 5 already claimed.
 */
class HomeGetCouponResult(
    val success: Boolean,
    val couponActivityId: Long,
    val errorMessage: String?,
    val errorTypeLocal: Int,
    val showDialog: Boolean,
    val positiveText: String?,
    val negativeText: String?,
    val link: String?
) {
    companion object {
        @JvmStatic
        fun fromGetCouponResponse(result: CouponsResult, code: String, couponsActivityId: Long): HomeGetCouponResult {
            // Only a meta code of exactly 200 counts as success, so a missing meta gives false.
            // errorTypeLocal is -1 when errorType is missing or not numeric; "7" gives 7. A dialog
            // is shown only for a failure that carries positive text.
            val success = result.meta?.code == 200
            return HomeGetCouponResult(
                success = success,
                couponActivityId = couponsActivityId,
                errorMessage = result.meta?.errorMessage,
                errorTypeLocal = result.meta?.errorType?.toIntOrNull() ?: -1,
                showDialog = !success && !result.positiveText.isNullOrEmpty(),
                positiveText = result.positiveText,
                negativeText = result.negativeText,
                link = result.link
            )
        }
    }
}
