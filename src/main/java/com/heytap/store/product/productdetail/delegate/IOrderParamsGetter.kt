package com.heytap.store.product.productdetail.delegate

import com.heytap.store.product_support.data.OrderParamsData

/**
 * @ClassName: IOrderParamsGetter
 * @Description: 更新用户选择的下单参数
 * **/
interface IOrderParamsGetter{
    /**
     * 更新下单参数
     * **/
   fun updateUserSelectOrderParams(orderParams: OrderParamsData)
}
