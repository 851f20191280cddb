/*
 * Holds the product selection dialog's state as LiveData and runs its network calls: it loads
 * add-on purchase recommendations for the current skuId, and it updates the cart with the add-on
 * package chosen in the clicked holder. getAddBuyDialogRecommend must run before upDateCartAddBuy,
 * because it stores the cartId that the update sends. The selected insurance services in
 * insuranceBean become OrderParamsInsurance objects, returned either as a list or as a JSON array
 * string.
 */
package com.heytap.store.product.productdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.util.request
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.product.common.utils.toast
import com.heytap.store.product.productdetail.adapter.holder.DialogAddBuyViewHolder
import com.heytap.store.product.productdetail.api.ProductDetailApi
import com.heytap.store.product.productdetail.data.AddBuyRecommendSpuItem
import com.heytap.store.product.productdetail.data.PriceBarEntity
import com.heytap.store.product.productdetail.data.SelectProductDialogBean
import com.heytap.store.product.productdetail.data.ServicesSkuBean
import com.heytap.store.product_support.data.OrderParamsInsurance

class SelectProductViewModel : BaseViewModel() {
    val skuId: MutableLiveData<String> = MutableLiveData()
    var cartId = ""
    val listAddBuyRecommend: MutableLiveData<List<AddBuyRecommendSpuItem>> = MutableLiveData()
    var clickHolder: MutableLiveData<DialogAddBuyViewHolder> = MutableLiveData()
    val addBuySuccess: MutableLiveData<Boolean> = MutableLiveData()
    val number: MutableLiveData<Int> = MutableLiveData()
    val supportType: MutableLiveData<String> = MutableLiveData()
    val insuranceBean = MutableLiveData<List<ServicesSkuBean>>()
    val insurance = MutableLiveData<List<String>>()
    val entity: MutableLiveData<SelectProductDialogBean> = MutableLiveData()
    val priceBarEntity: MutableLiveData<PriceBarEntity?> = MutableLiveData()
    var sellPoint: MutableLiveData<String> = MutableLiveData()
    var attach: MutableLiveData<String> = MutableLiveData()
    val selectProductIds: MutableLiveData<List<Long>> = MutableLiveData()
    val addBuyGoods: MutableLiveData<String> = MutableLiveData()
    var map: LinkedHashMap<Int, String>? = null

    /**
     * Resets the add-on state to null, so observers can tell a cleared dialog apart from an empty
     * recommendation list.
     */
    fun clearAddBuy() {
        clickHolder.value = null
        listAddBuyRecommend.value = null
        addBuySuccess.value = null
    }

    fun getAddBuyDialogRecommend(cartId: String) {
        // The cartId is kept for the later upDateCartAddBuy call.
        this.cartId = cartId
        request(
            RetrofitManager.getApiService(ProductDetailApi::class.java)
                .getAddBuyDialogRecommend(skuId.value),
            null,
            {
                // On failure the list becomes empty rather than null, so observers still get a
                // value they can render.
                listAddBuyRecommend.value = emptyList()
            },
            {
                // A success with no data is also published as an empty list.
                listAddBuyRecommend.value = it.data ?: emptyList()
            }
        )
    }

    private fun convertOrderInsurance(data: ServicesSkuBean): OrderParamsInsurance {
        // Promoted fee, fee and skuId are passed on in their toString() forms.
        return OrderParamsInsurance(data.erpCode, data.promotedFee.toString(), data.fee.toString(), data.skuId.toString(), data.name, data.repelType, data.type)
    }

    fun getOrderInsurance(): MutableList<OrderParamsInsurance> {
        val orderInsurances = mutableListOf<OrderParamsInsurance>()
        // A null insuranceBean yields an empty list, not null.
        insuranceBean.value?.forEach {
            orderInsurances.add(convertOrderInsurance(it))
        }
        return orderInsurances
    }

    fun getSelectInsuranceJson(): String? {
        // The local array shadows the insuranceBean property, which is why the property is
        // referenced with a qualified this below.
        val insuranceBean = JsonArray()
        insuranceBean.apply {
            this@SelectProductViewModel.insuranceBean.value?.forEach { data ->
                add(convertOrderInsurance(data).jsonObject)
            }
        }
        // Returns null when nothing is selected, whether insuranceBean is null or an empty list;
        // two selected services give a two-element JSON array string.
        return if (insuranceBean.size() == 0) {
            null
        } else {
            insuranceBean.toString()
        }
    }

    fun upDateCartAddBuy() {
        // Sends the cartId stored by getAddBuyDialogRecommend and the package JSON of the clicked
        // holder's current SKU, or an empty string when there is none.
        request(
            RetrofitManager.getApiService(ProductDetailApi::class.java)
                .upDateCartAddBuy(1, cartId, clickHolder.value?.currentSku?.value?.getPackageJson() ?: ""), null, {
                toast("加购失败")
            }, {
                // Only a response code of 200 counts as success and sets addBuySuccess; any other
                // code shows the server's errorMessage and leaves the flag unchanged.
                if (200 == it.code) {
                    toast("加入购物车成功")
                    addBuySuccess.value = true
                } else {
                    toast(it.errorMessage)
                }
            }
        )
    }
}
