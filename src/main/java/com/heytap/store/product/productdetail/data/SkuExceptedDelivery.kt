/*
 * Carries expected-delivery data for a SKU and builds two display strings. getShowAddress prefers
 * addressForm over firstInfo. getShowTips joins the non-empty stock, cut-order, predict-time and
 * extend texts.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

@Keep
class SkuExceptedDelivery(
    var logisticsLimit: Boolean? = false,
    var showTime: Boolean? = false,
    var addressForm: AddressForm?,
    // addressForm 为空时展示的地址文案
    var firstInfo: String?,
    var stockInfo: String?,  //库存文案
    var cutOrderInfo: String?,
    var predictTimeInfo: String?, //发货时间
    var timeType: Int?,  //支持时间类型
    var extendInfo: String?, // ext:拓展文案
    var addressEditUrl: String?  // 编辑收货地址
) {
    fun getShowAddress(): String {
        if (addressForm != null) {
            // The parts are concatenated with no separator, from province down to the delivery
            // address.
            return addressForm!!.province + addressForm!!.city + addressForm!!.district + addressForm!!.town + addressForm!!.deliveryAddress
        } else {
            // If neither source is set, an empty string is returned.
            if (firstInfo == null) {
                return ""
            }
            return firstInfo!!
        }
    }

    fun getShowTips(): String {
        val array = mutableListOf<CharSequence?>()
        // Each text is added only when it is non-null and non-empty, so the takeIf below never
        // adds null here.
        if (stockInfo.isNullOrEmpty().not()) {
            array.add(
                stockInfo?.takeIf {
                    it.isNotEmpty()
                }
            )
        }
        if (cutOrderInfo.isNullOrEmpty().not()) {
            array.add(
                cutOrderInfo?.takeIf {
                    it.isNotEmpty()
                }
            )
        }
        if (predictTimeInfo.isNullOrEmpty().not()) {
            array.add(
                predictTimeInfo?.takeIf {
                    it.isNotEmpty()
                }
            )
        }
        if (extendInfo.isNullOrEmpty().not()) {
            array.add(
                extendInfo?.takeIf {
                    it.isNotEmpty()
                }
            )
        }
        // The texts are joined with a full-width comma. For example, stock "A" and predict time
        // "B" give "A，B".
        return array.joinToString("，")
    }
}
