package com.heytap.store.product_support.dispatcher

import android.content.Context
import com.google.gson.JsonArray
import com.heytap.store.product.common.utils.isLoginAsync
import com.heytap.store.product_support.data.OrderParamsData
import com.heytap.store.product_support.data.OrderResponseData

/**
 * Carries out one order button: makes sure the user is signed in and hands an empty request map
 * to the kind of action (finallyAction), which fills and sends it. The outcome goes to
 * [resultCallback]; extra parameters for a redirect go to [parameterCallback].
 */
abstract class BaseDispatcher {
    var resultCallback: ((OrderResponseData) -> Unit)? = null
    var parameterCallback: ((Map<String, String>) -> Unit)? = null

    /**
     * @param force true when the user already agreed to go on without what the server missed
     * (e.g. a personalised edition out of stock), so the laser activity is left out
     */
    fun doAction(orderParams: OrderParamsData, context: Context, force: Boolean = false) {
        isLoginAsync(true, {
            this.force = force
            finallyAction(mutableMapOf(), orderParams)
        })
    }

    /** Set by doAction: the user agreed to go on without the personalised edition. */
    protected var force = false

    /** Puts the order's common fields in [map]: sku, quantity and what was picked with it. */
    protected fun putOrderFields(map: MutableMap<String, String>, params: OrderParamsData) {
        map["skuId"] = params.skuId
        map["quantity"] = params.quantity
        if (params.referId.isNotEmpty()) map["referId"] = params.referId
        params.addBuyPackages?.takeIf { it.isNotEmpty() }?.let { map["packages"] = it }
        params.services?.takeIf { it.isNotEmpty() }?.let { list ->
            map["services"] = JsonArray().apply { list.forEach { add(it.jsonObject) } }.toString()
        }
        params.suits?.takeIf { it.isNotEmpty() }?.let { map["suits"] = it }
        params.gifts?.takeIf { it.isNotEmpty() }?.let { list ->
            map["gifts"] = JsonArray().apply { list.forEach { add(it.getJsonObject()) } }.toString()
        }
        if (params.sourceSort.isNotEmpty()) map["sourceSort"] = params.sourceSort
        if (!force) params.activityId?.takeIf { it.isNotEmpty() }?.let { map["laserActivityId"] = it }
    }

    /** Adds what this kind of action needs to [orderList] and sends it. */
    abstract fun finallyAction(orderList: MutableMap<String, String>, orderParams: OrderParamsData)
}
