/*
 * Holds only a GoodsDetailForm LiveData, so observers can share the product detail form that its
 * owner sets.
 */
package com.heytap.store.product.productdetail.viewmodel

import androidx.lifecycle.MutableLiveData

import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm

class PreferentialAndInstallmentModel : BaseViewModel() {
    val goodsDetailForm = MutableLiveData<GoodsDetailForm>()
}
