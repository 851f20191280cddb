/*
 * Shows the payment-success screen and reads price, SKU, serial and channel from the launch
 * intent. It displays the price and asks PaySuccessModel for an ad, a pay-success result and a
 * channel query. Observers registered in createViewModel fill in the ad banner, the back-home
 * button text and a credit message. They also store the links that onClick later uses to report
 * each tap and route home, to order details or to the ad.
 */
package com.heytap.store.payment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.heytap.store.base.core.activity.StoreBaseActivity
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.databinding.ActivityPaySuccessBinding
import com.heytap.store.payment.utils.Util
import com.heytap.store.payment.utils.reportAdClick
import com.heytap.store.payment.utils.reportElementClick
import com.heytap.store.payment.utils.reportPaySuccess
import com.heytap.store.payment.viewmodels.PaySuccessModel
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.SizeUtils

class PaySuccessActivity :
    StoreBaseActivity<PaySuccessModel, ActivityPaySuccessBinding>(),
    View.OnClickListener {

    private var orderPrice = 0.0
    private var skuId = ""
    private var serial = ""
    private var channel = ""
    /**
     * Set only from serial, as "<serial>/show". It is the order-details fallback when no details
     * link arrives.
     */
    private var orderLink = ""
    /**
     * Details link from the pay-success result. When it is non-empty, it is used instead of
     * orderLink.
     */
    private var link = ""
    /**
     * The ad fields are filled by the ad observer and read by the banner click. adId is the ad's
     * id turned into a string.
     */
    private var adId = ""
    private var adName = ""
    private var adLink = ""

    override val layoutId: Int get() {
        return com.heytap.store.sdk.R.layout.activity_pay_success
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUiHelper.setActivityTranslucent(this)
        // The activity is translucent, so the top padding equal to the status bar height keeps the
        // content below the status bar.
        binding.paySuccessCl.setPadding(0, DisplayUtil.getStatusBarHeight(this), 0, 0)
    }

    override val needLoadingView: Boolean get() {
        return false
    }

    override val needAppBar: Boolean get() {
        return false
    }

    override fun onCreateActivityFragment() {
        // extras!! throws if the activity starts without extras. Keys that are missing fall back
        // to 0.0 or "".
        orderPrice = intent.extras!!.getDouble("orderPrice", 0.0)
        skuId = intent.extras!!.getString("skuid", "")
        serial = intent.extras!!.getString("serial", "")
        channel = intent.extras!!.getString("channel", "")

        binding.payTotalPrice.text = Util.priceUtil(orderPrice)
        if (!TextUtils.isEmpty(serial))
            // Appends to an empty string once, so serial "A1" gives "A1/show".
            orderLink += "$serial/show"

        // The ad is always requested, even with an empty skuId. The serial and channel requests
        // are made only when those values are non-empty.
        viewModel.getPaySuccessAd(skuId)
        if (serial.isNotEmpty()) {
            viewModel.paySuccess(serial)
        }
        if (channel.isNotEmpty()) {
            viewModel.queryChannel(channel)
        }

        binding.payFinish.setOnClickListener(this)
        binding.payBackHome.setOnClickListener(this)
        binding.payOrderDetails.setOnClickListener(this)
        binding.payAdImage.setOnClickListener(this)

        //上报
        reportPaySuccess(serial, orderPrice)
    }

    override fun createViewModel(): PaySuccessModel {
        val viewModel = getActivityScopeViewModel(PaySuccessModel::class.java)
        viewModel.aDData.observe(this){
            // A null ad hides the banner. Otherwise the banner shows the image with 8dp corners.
            if (it == null){
                binding.payAdImage.visibility = View.GONE
            }else{
                adLink = it.link ?: ""
                adId = it.id.toString()
                adName = it.title ?: ""
                binding.payAdImage.visibility = View.VISIBLE
                ImageLoader.load(it.url)
                    .corners(SizeUtils.dp2px(8f))
                    .into(binding.payAdImage)
            }
        }
        viewModel.linkButtonText.observe(this){
            binding.payBackHome.text = it
        }
        viewModel.paySuccess.observe(this){
            if (it?.details != null){
                link = it.details.link
                var des = it.details.creditMsg
                // The credit message appears only when it is non-null.
                if (des != null) {
                    binding.orderDes.visibility = View.VISIBLE
                    binding.orderDes.text = des
                }
            }
        }
        return viewModel
    }

    override fun onClick(v: View?) {
        if (v == binding.payFinish || v == binding.payBackHome){
            reportElementClick(
                    when(v){
                        binding.payFinish -> "支付成功-完成"
                        else -> "支付成功-返回首页"
                    })
            // The finish and back-home buttons lead to the same place; sdkEnv decides between the
            // home and index routes. The activity then closes.
            if (AppConfig.getInstance().sdkEnv){
                HTAliasRouter.getInstance().navigation("mallapp://www.mall.example/app/store/home", this)
            }else{
                HTAliasRouter.getInstance().navigation("mallapp://www.mall.example/app/store/index", this)
            }
            finish()
        }else if (v == binding.payOrderDetails){
            reportElementClick(
                    "支付成功-订单详情"
            )
            // With an empty link and serial "A1", this navigates to "A1/show".
            HTAliasRouter.getInstance().navigation(if (link.isNotEmpty()) link else orderLink,this)
        }else if (v == binding.payAdImage){
            if (adLink.isNotEmpty()) {
                HTAliasRouter.getInstance().navigation(adLink, this)
            }
            // The ad click is reported even when there is no link to open.
            reportAdClick("收银台支付成功-营销活动banner",adId,adName)
        }
    }
}
