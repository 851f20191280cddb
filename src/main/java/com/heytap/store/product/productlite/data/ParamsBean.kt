/*
 * Mutable set of order options, each with a default: flags false, type 0, quantity "1", ids empty,
 * gifts and price JSON null.
 */
package com.heytap.store.product.productlite.data

import com.heytap.store.product.businessbase.data.newdata.AdditionGoodsInfo

class ParamsBean {
    var isDialog:Boolean = false
    //直接下单
    var isQuickbuy:Boolean = false
    var isAddCart:Boolean = false
    var type: Int = 0
    var quantity: String = "1"
    //渠道来源
    var channel: String = ""
    var skuId: String = ""
    var secKillRoundId: String = ""
    var serialpingouId: String = ""
    var cfId: String = ""
    var gifts: MutableList<AdditionGoodsInfo>? = null
    var selectedInsPriceJson: String? = null
}
