/*
 * Holds the options chosen on a product detail page and exposes LiveData for the pickup-shop and
 * expected-delivery rows. Assigning jsdShopBean pushes shop text into name, address and
 * addressIsGone. Posting to skuExceptedDelivery updates skuExceptedDeliveryIsGone and
 * colorDelivery through a mediator. getSelectedList turns the SKU keys, quantity, promo and
 * services into one summary list.
 */
package com.heytap.store.product.productdetail.data.bean

import android.graphics.Color
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.product.productdetail.data.SkuExceptedDelivery
import com.heytap.store.product.productdetail.utils.darkColor
import com.heytap.store.product.productdetail.utils.getColor
import com.heytap.store.product_support.data.LaserPersonal

data class ProductServiceBean(
    var isJfConvertProduct: Boolean = false,
    var serviceList: List<String> = emptyList(),
    var selectedService: List<String> = emptyList(),
    var attributesColorParams: List<String> = emptyList(),
    var number: Int = 1,
    var skuKey1: String = "",
    var skuKey2: String = "",
    var skuKey3: String = "",
    var skuKey4: String = "",
    var skuKey5: String = "",
    var jsdTitle: String = "",
    var jsdEnable: Boolean = false,
    var hasService: Boolean = false,
    var hasPromo: Boolean = false,
    var selectedPromo: String = "",
    var laserPersonal: LaserPersonal? = null,

    ) {
    val list = mutableListOf<String>()

    val serviceIsGone = MutableLiveData<Boolean>()
    val jsdIsGone = MutableLiveData<Boolean>()

    val name = MutableLiveData<String>()
    val address = MutableLiveData<String>()
    val addressIsGone = MutableLiveData<Boolean>(true)


    /**
     * A null bean, or one with an empty shopName, shows shopTitleNoLocation (or an empty string)
     * and hides the address. Otherwise value cannot be null in the else branch, so the default
     * title is shown along with the distance and shop name.
     */
    var jsdShopBean: JsdShopBean? = null
        set(value) {
            field = value
            if (value?.shopName.isNullOrEmpty()) {
                name.value = value?.shopTitleNoLocation ?: ""
                addressIsGone.value = true
            } else {
                addressIsGone.value = false
                name.value = value!!.shopTitleDefault
                address.value = "距您${value.distance}km · ${value.shopName}"
            }
        }

    val skuExceptedDelivery = MutableLiveData<SkuExceptedDelivery?>()
    /**
     * Starts hidden. Each new delivery value hides the row unless showTime is true, which also
     * covers a null value. It picks orange text when logisticsLimit is true and the light/dark
     * default otherwise.
     */
    val skuExceptedDeliveryIsGone = MediatorLiveData<Boolean>().apply {
        value = true
        addSource(skuExceptedDelivery) {
            value = it?.showTime != true
            // 双配色
            colorDelivery.value = if (it?.logisticsLimit == true) "#FD8326".getColor()
            else darkColor(ContextGetterUtils.getApp(), Color.WHITE, Color.BLACK)
        }
    }
    val colorDelivery = MutableLiveData<Int>().apply {
        value = darkColor(ContextGetterUtils.getApp(), Color.WHITE, Color.BLACK)
    }

    /**
     * Reuses the single list field, so every call clears and refills the same instance that
     * earlier callers already hold. skuKey1 is added even when empty. Example: keys 黑色 and 8+256,
     * number 2, hasPromo and hasService true, selectedPromo 单品 and no service give 黑色, 8+256, 2件,
     * 可选套餐/服务.
     */
    fun getSelectedList(): List<String> {
        list.apply {
            clear()
            add(skuKey1)
            if (skuKey2.isNotEmpty()) {
                add(skuKey2)
            }
            if (skuKey3.isNotEmpty()) {
                add(skuKey3)
            }
            if (skuKey4.isNotEmpty()) {
                add(skuKey4)
            }
            if (skuKey5.isNotEmpty()) {
                add(skuKey5)
            }

            if (hasPromo && selectedPromo.isNotEmpty() && selectedPromo != "单品") {
                add(selectedPromo)
            }

            add("${number}件")
            if (selectedService.isNotEmpty()) {
                addAll(selectedService)
            }

            // At most one hint is added, and the combined hint takes priority over the promo-only
            // and service-only ones.
            if (hasPromo && hasService && selectedPromo == "单品" && selectedService.isEmpty()) {
                add("可选套餐/服务")
            } else if (hasPromo && selectedPromo == "单品") {
                add("可选套餐")
            } else if (hasService && selectedService.isEmpty()) {
                add("可选服务")
            }

        }
        return list
    }

    val attributesColorParamsIsGone: Boolean
        get() {
            // Hidden when there are no colour choices or once any service is selected.
            return attributesColorParams.isNullOrEmpty() || !selectedService.isEmpty()
        }

    val attributesColorParamsText: String
        get() {
            return "${attributesColorParams.size}款可选"
        }


}
