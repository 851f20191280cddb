/*
 * Builds the rows of the preferential panel and handles coupon claims made from those rows.
 * getShopInfoCoupons fetches shop coupons only when the detail form's getCoupons flag is 1, then
 * initList assembles final-price, promotion or gift, coupon and bottom-tip rows in that order and
 * posts them to list. A coupon click goes through getToken, which asks for a risk-control token
 * and then calls getCouponForConstToken with or without it. Claim results reach the UI as
 * (position, state) pairs in couponsStatus. goodsDetailForm must hold a value before
 * getShopInfoCoupons runs, because the price, promotion and bottom-tip rows are read from it.
 */
package com.heytap.store.product.productdetail.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.util.request
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.product.businessbase.data.newdata.CouponVo
import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm
import com.heytap.store.product.businessbase.data.pb.GoodsCouponsForm
import com.heytap.store.platform.mvvm.utils.SingleLiveEvent
import com.heytap.store.product.common.utils.isLoginAsync
import com.heytap.store.product.common.utils.toast
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.adapter.holder.PreferentialBottomViewHolder
import com.heytap.store.product.productdetail.adapter.holder.PreferentialCouponTitleViewHolder
import com.heytap.store.product.productdetail.adapter.holder.PreferentialCouponViewHolder
import com.heytap.store.product.productdetail.adapter.holder.PreferentialFinalPriceViewHolder
import com.heytap.store.product.productdetail.adapter.holder.PreferentialGiftViewHolder
import com.heytap.store.product.productdetail.adapter.holder.PreferentialViewHolder
import com.heytap.store.product.productdetail.api.ProductCouponApi
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.base.core.util.RiskControlUtil
import com.heytap.store.product.productdetail.utils.exposure.GetCouponExposureUtils

class PreferentialViewModel : BaseViewModel() {

    private val title = MutableLiveData("优惠说明")

    private val goodsDetailForm = MutableLiveData<GoodsDetailForm>()

    /**
     * A var so setCloseDialog can swap it; coupon rows receive the instance current when initList
     * runs, so a later swap does not reach rows already built.
     */
    private var closeDialog = SingleLiveEvent<Boolean>()

    private val list = MutableLiveData<List<ViewHolderProxy>>()

    private val autoFull = MutableLiveData<Boolean>()

    /**
     * First is the row position, second the claim state: 1 after success or "coupons_is_draw", 2
     * after other failures. Position 0 stands for the final-price row.
     */
    private val couponsStatus = MutableLiveData<Pair<Int,Int>>()

    fun getTitle(): MutableLiveData<String> {
        return title
    }

    fun getGoodsDetailForm(): MutableLiveData<GoodsDetailForm> {
        return goodsDetailForm
    }

    fun getCloseDialog(): SingleLiveEvent<Boolean> {
        return closeDialog
    }

    fun setCloseDialog(closeDialog: SingleLiveEvent<Boolean>) {
        this.closeDialog = closeDialog
    }

    fun getList(): MutableLiveData<List<ViewHolderProxy>> {
        return list
    }

    fun getAutoFull(): MutableLiveData<Boolean> {
        return autoFull
    }

    fun getCouponsStatus(): MutableLiveData<Pair<Int,Int>> {
        return couponsStatus
    }

    /**
     * A null form, or one with an empty list, leaves out the coupon section. All results go out
     * through postValue, so this can run from the request callbacks on any thread.
     */
    private fun initList(form: GoodsCouponsForm? = null) {
        val finalList = mutableListOf<ViewHolderProxy>()

        goodsDetailForm.value?.let { value ->
            value.priceTag?.let {
                if (it.priceExpression != null) {
                    finalList.add(PreferentialFinalPriceViewHolder(it).apply {
                        clickCoupon = { coupons ->
                            ProductDetailDataReport.productPageClick(
                                "优惠说明面板-领券"
                            )
                            isLoginAsync(true, {
                                // Position 0 tells getCouponForConstToken the claim came from the
                                // final-price row, which triggers the exposure report there. A
                                // missing couponMid is sent as an empty string.
                                getToken(
                                    coupons.couponMid ?: "",
                                    coupons.activityId.toString(),
                                    0
                                )
                            })
                        }
                    })
                }
            }
        }

        goodsDetailForm.value?.promotions?.detail?.forEach {
            // Only entries typed "gifts" get a gift row; every other type falls through to the
            // generic promotion row.
            if (it.type == "gifts") {
                finalList.add(PreferentialGiftViewHolder().apply {
                    gifts = it.gifts
                })
            } else {
                finalList.add(PreferentialViewHolder().apply {
                    promotionDetail = it
                })
            }
        }

        // The title row is added only when at least one coupon will follow it.
        if (!form?.list.isNullOrEmpty()) {
            finalList.add(PreferentialCouponTitleViewHolder())
            form?.list?.forEach {
                finalList.add(PreferentialCouponViewHolder().apply {
                    couponsInfo = it
                    setCloseDialog(
                        this@PreferentialViewModel.closeDialog
                    )
                    clickCouponListener = { coupon, activityId, position ->
                        getToken(coupon, activityId.toString(), position)
                    }
                })
            }
        }

        // autoFull is true exactly when bottomTips exists; the check below covers the null case,
        // so one of the two posts always happens.
        goodsDetailForm.value?.priceTag?.bottomTips?.let {
            finalList.add(PreferentialBottomViewHolder(it))
            autoFull.postValue(true)
        }

        if (goodsDetailForm.value?.priceTag?.bottomTips == null) {
            autoFull.postValue(false)
        }

        list.postValue(finalList)

    }

    /**
     * A null token becomes an empty string, so the claim request is still sent when risk control
     * failed.
     */
    fun getCouponForConstToken(
        token: String?,
        couponsActivityId: String,
        couponMid: String,
        position: Int
    ) {
        val couponApi =
            RetrofitManager.getApiService(ProductCouponApi::class.java)
                .getCoupons(token.orEmpty(), couponsActivityId, couponMid)
        request(previous = couponApi, then = {
            if (it.meta.code == 200) {
                toast("优惠券领取成功")
                couponsStatus.postValue(Pair(position, 1))
                if (position == 0) {
                    // Repeats the lookup in getFirstCouponsActivityId: the coupon of the first
                    // price item with type 3. If none exists, the activity id is sent as the
                    // string "null".
                    val couponsVo: CouponVo? = goodsDetailForm.value?.priceTag?.priceExpression?.item
                        ?.firstOrNull { item -> item.type == 3 }?.coupon
                    GetCouponExposureUtils.couponGet(
                        couponsVo?.couponsName.orEmpty(),
                        couponsVo?.activityId.toString()
                    )
                }
            } else if (it.meta.code == 403) {
                toast("登录态失效")
            } else {
                var dialogContent: String = ""
                if (!TextUtils.isEmpty(it.meta.errorMessage)) {
                    dialogContent = it.meta.errorMessage
                    toast(it.meta.errorMessage)
                }

                // The error type picks the new state. For example, "coupons_is_draw" marks the row
                // as claimed (1), and an unknown type marks it failed (2).
                when (it.meta.errorType) {
                    "coupons_not_exist", "coupons_not_start" -> {
                        //券不存在或未开始时不更新状态
                    }
                    "coupons_is_draw" -> {
                        couponsStatus.postValue(Pair(position, 1))
                    }
                    else -> {
                        couponsStatus.postValue(Pair(position, 2))

                    }
                }
                // Only failures that carry an error message are reported for monitoring.
                if (!TextUtils.isEmpty(dialogContent)) {
                    ProductDetailDataReport.exceptionMonitoring(
                        failReason = dialogContent,
                        module = "领取优惠券"
                    )
                }
            }
        }
        )
    }

    fun getFirstCouponsActivityId(): Long? {
        val couponsVo: CouponVo? = goodsDetailForm.value?.priceTag?.priceExpression?.item
            ?.firstOrNull { item -> item.type == 3 }?.coupon
        return couponsVo?.activityId
    }

    /**
     * Both callbacks go on to claim the coupon, so a token failure never blocks the request; it
     * only drops the token.
     */
    fun getToken(couponMid: String, couponsActivityId: String, position: Int) {
        RiskControlUtil.getToken(
            ContextGetterUtils.app,
            object : RiskControlUtil.IRiskResultCallback {
                override fun onFail(errorCode: Int, message: String) {
                    getCouponForConstToken(null, couponsActivityId, couponMid, position)
                }

                override fun onSuccess(token: String) {
                    getCouponForConstToken(token, couponsActivityId, couponMid, position)
                }
            })
    }


    //获取商品券
    fun getShopInfoCoupons() {
        // This covers a missing form as well, since a null getCoupons is not 1; in that case the
        // list is built without coupons and no request is made.
        if (goodsDetailForm.value?.getCoupons != 1) {
            initList()
            return
        }
        val couponApi =
            RetrofitManager.getApiService(ProductCouponApi::class.java)
        // A missing goodsSkuId is sent as "null". The third argument is the failure path, which
        // still builds the list, just without the coupon section.
        request(couponApi.getShopInfoCoupons(goodsDetailForm.value?.goodsSkuId.toString()), null, {
            //请求失败时不带优惠券初始化列表
            initList()
        }, {
            initList(it)
        })
    }
}
