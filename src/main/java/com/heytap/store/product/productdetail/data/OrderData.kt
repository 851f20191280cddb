package com.heytap.store.product.productdetail.data

import com.heytap.store.product_support.data.OrderParamsData

/**
 *OrderData:创建订单所需的数据
 */
data class OrderData(
    //购买（预约）按钮数据
    val buttonData: OrderButtonDataBean,
    //弹出窗规格选择按钮数据
    val dialogButtonData: OrderButtonDataBean,
    //配件对应的数据信息
    val LiteButtonData: OrderButtonDataBean,
    val orderParamsData: OrderParamsData
)
