package com.heytap.store.product.productdetail.data

class SkuSelectBean{
    /**
     * Defaults to 1 when no limit is set.
     */
    var orderLimited:Int=1  // 这个数字代表 最大可购买数
    var lotteryRuleDesc:String?=null // 抽签贩售
}
