/*
 * Holds a service description screen's state: a title with a fixed default and a nullable
 * GoodsDetailForm that is set later.
 */
package com.heytap.store.product.productdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm

class ServiceDescriptionViewModel : BaseViewModel() {
    val title = MutableLiveData("服务说明")
    val goodsDetailForm: MutableLiveData<GoodsDetailForm?> = MutableLiveData()
}
