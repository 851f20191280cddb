/*
 * Base for points actions: finallyAction sends no request and at once reports success with code
 * 200 and the subclass's order type.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderParamsData
import com.heytap.store.product_support.data.OrderResponseData
import com.heytap.store.product_support.data.OrderType

/**
 * description 积分抽象类
 */
open class IntegralDispatcher : BaseDispatcher() {

    open val type = OrderType.ORDER_TYPE_INTEGRAL_ORDER

    override fun finallyAction(orderList: MutableMap<String, String>, orderParams: OrderParamsData) {
        // Nothing happens when no callback is set.
        resultCallback?.run {
            val data = OrderResponseData().apply {
                success = true
                // The qualified this reads the dispatcher's type, since inside apply a bare type
                // would be the response's own field.
                type = this@IntegralDispatcher.type;
                code = 200
            }
            invoke(data)
        }
    }

}
