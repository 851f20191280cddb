/*
 * Sends a trade-in evaluation request and opens the trade-in H5 page. changeNew collects the
 * selected quantity, sku, device model and any add-on goods, insurance, suits and gifts into an
 * ordered map, then hands it to the view model and reports the click. jumpToChangeNew appends
 * tracking parameters to a trade-in link and shows it in a single reused web dialog.
 */
package com.heytap.store.product.productdetail.delegate

import android.text.TextUtils

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DeviceUtils
import com.heytap.store.product.productdetail.dialog.WebDialogFragment
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.getGifts
import com.heytap.store.product.productdetail.viewmodel.ProductDetailMainViewModel
import com.heytap.store.product.productdetail.viewmodel.SelectProductViewModel

/**
 * @Description: 以旧换新
 * **/
class ProductChangeNewDelegate :ProductDetailBaseDelegate(){

    /**
     * Created on first use and reused, so each call replaces the URL on the same dialog instance.
     */
    private val webDialog by lazy { WebDialogFragment() }

    /**
     * 以旧换新
     * **/
   fun changeNew(){
       val spvm = fm.getActivityScopeViewModel(SelectProductViewModel::class.java)
       val pvm = fm.getActivityScopeViewModel(ProductDetailMainViewModel::class.java)
        // A LinkedHashMap keeps the keys in the order they are inserted.
        val recycleParams:MutableMap<String,String> = LinkedHashMap()
        // Falls back to 1 when no quantity has been chosen yet.
        recycleParams["quantity"] = "${spvm.number.value ?: 1}"
        recycleParams["id"] = viewModel.skuId
        // For example, the brand and model joined by one space, such as "Brand X1".
        recycleParams["modelCode"] = DeviceUtils.getBrand()+" "+ DeviceUtils.getPhoneModel()
        // Optional entries are added only when their source returns non-null, so absent items
        // leave no key.
        adapter.getAddBuyGoods()?.also {
            recycleParams["packages"] = it
        }
        spvm.getSelectInsuranceJson()?.also {
            recycleParams["services"] = it
        }
        pvm.getOrderSuits()?.also {
            recycleParams["suits"] = it
        }
        // Gifts become a JSON array string such as [{"id":"123","price":…}], with one object per
        // gift.
        viewModel.productEntity.value?.productDetailData?.goodsDetailForm?.getGifts()?.also { gifts->
            val giftArray = JsonArray()
            gifts.forEach { giftInfoModel->
                val jsonObject = JsonObject()
                jsonObject.addProperty("id", giftInfoModel.goodsSkuId)
                jsonObject.addProperty("price", giftInfoModel.price)
                giftArray.add(jsonObject)
            }
            recycleParams["gifts"] = giftArray.toString()
        }
        viewModel.evaluationInsert(recycleParams)
       ProductDetailDataReport.productPageClick("以旧换新","吸底条","")
    }

    /**
     * 以弹窗形式打开以旧换新H5页面
     * @param recycleLink 以旧换新H5链接
     * @param skuIndex 用户选择的机型
     * @param evaluationId 评估id
     * **/
    fun jumpToChangeNew(recycleLink: String, skuIndex: String?, evaluationId: Long?){
        val url = StringBuffer()
        url.append(recycleLink)
        // Each parameter starts with "&", so recycleLink is expected to already contain a query
        // string.
        url.append("&source_type=501");
        url.append("&s_channel=${DeviceInfoUtil.getAppMetaData(ContextGetterUtils.getApp(), "STORE_CHANNEL")}")
        if (!TextUtils.isEmpty(skuIndex)) url.append("&skuIndex=${skuIndex}")
        // With skuIndex "2" and evaluationId 7, the URL ends with "&skuIndex=2&evaluationId=7". A
        // null or empty value omits its parameter.
        if (evaluationId != null) url.append("&evaluationId=${evaluationId}")

        // The URL must be set before show, because the dialog is shown on the host fragment's
        // child manager.
        webDialog.url = url.toString()
        webDialog.show(fm.childFragmentManager)
    }
}
