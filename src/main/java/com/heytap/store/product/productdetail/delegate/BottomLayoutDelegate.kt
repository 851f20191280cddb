/*
 * Drives the bottom bar of a product detail page. Each bindData sets up the order button and then
 * shows one of two panels: a group-buy panel filled from view-model data, or a remind strip with a
 * countdown to the sale start or a notice message. It also sets whether the home, cart and service
 * buttons are visible. View stubs are inflated the first time they are needed, and their views are
 * cached in fields. Both countdowns share the single countDownTimer field, and either one
 * finishing runs countDownFinish. The observers registered in init deliver group-buy results and
 * cart counts asynchronously.
 */
package com.heytap.store.product.productdetail.delegate

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.base.core.util.TimeUtil
import com.heytap.store.product.productdetail.data.ProductDetailDataBean
import com.heytap.store.product.productdetail.data.ProductDetailGroupBuyEntity
import com.heytap.store.product.productdetail.utils.Corners
import com.heytap.store.product.productdetail.utils.OvalSize
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.Shape
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.utils.render
import com.heytap.store.product.productdetail.utils.rightDrawable
import com.heytap.store.product.productdetail.utils.setShapeSolidColor
import com.heytap.store.product.productdetail.utils.toInt
import com.heytap.store.product.common.utils.isLoginAsync
import com.heytap.store.sdk.R
import java.lang.ref.WeakReference

class BottomLayoutDelegate : ProductDetailBaseDelegate() {

    private var remindLayout: View? = null
    private var remindTextView: TextView? = null

    private var groupBuyLayout: View? = null
    private var groupBuyName: TextView? = null
    private var groupBuyCountDown: TextView? = null
    private var groupBuyAvatar: ImageView? = null
    private var groupBuyButton: TextView? = null
    private var groupBuyContent: TextView? = null

    /**
     * Holds the one running countdown, either the remind one or the group-buy one. bindData and
     * updateGroupBuyLayout cancel it before a new timer may be stored here.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Prefix for the countdown text. bindRemindLayoutData chooses the flash-sale or normal
     * wording, and remindTipsTick reads it on every tick.
     */
    private var remindTips = "距商品开售还剩"
    /**
     * Reset on every remind bind and set only when counting down to a FLASH_SALE start. The
     * group-buy path never resets it.
     */
    private var isFlashSale = false

    override fun init() {
        // Answers the request made in checkIsGroupBuy. A null value hides the group-buy panel.
        viewModel.groupBuyData.observe(fm, Observer {
            updateGroupBuyLayout(it)
        })

        viewModel.shoppingCartCount.observe(fm, Observer {
            updateCartCount(it)
        })
    }

    override fun bindData(data: ProductDetailDataBean) {
        // 避免重复
        countDownTimer?.cancel()
        binding.pfProductProductDetailBottomLayout.pfProductOrderButtonLayout.apply {
            setData(data.orderButton)
            this.action = orderButtonAction
        }
        // Picks between the group-buy panel and the remind strip, and binds the side buttons in
        // both cases.
        checkIsGroupBuy(data)
    }

    /**
     * The home-button stub is inflated only on the first bind with a non-empty URL. Later binds
     * just toggle the root's visibility. If the URL is empty and the stub was never inflated,
     * nothing happens.
     */
    private fun bindIntegralHomeButton(data: ProductDetailDataBean) {
        with(binding.pfProductProductDetailBottomLayout) {
            // 积分首页按钮
            if (data.integralJHomePageUrl.isNotEmpty()) {
                if (pfProductProductDetailHomeButtonStub.isInflated) {
                    pfProductProductDetailHomeButtonStub.root.visibility = View.VISIBLE

                } else {
                    pfProductProductDetailHomeButtonStub.viewStub?.inflate()
                }
            } else {
                if (pfProductProductDetailHomeButtonStub.isInflated) {
                    pfProductProductDetailHomeButtonStub.root.visibility = View.GONE
                }
            }
        }
    }

    private fun bindBottomButtonData(data: ProductDetailDataBean) {
        with(binding.pfProductProductDetailBottomLayout) {
            bindIntegralHomeButton(data)
            // 购物车按钮
            pfProductShoppingCartLayout.visibility = if (data.showCart) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // 客服按钮
            pfProductServiceLayout.visibility = if (data.servicePageUrl.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Shared finish callback for both countdowns. After a flash-sale countdown it only re-enables
     * the order button. In every other case it asks the manager to reload the page data.
     */
    private val countDownFinish: () -> Unit = {
        if (isFlashSale) {
            refreshFlashSaleButton()
        } else {
            manager.refreshProductDetailData()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindRemindLayoutData(data: ProductDetailDataBean) {
        // Missing times become 0. If both are null, startTime <= nowTime holds, so the strip shows
        // only when there is a notice message.
        val startTime = data.startTime ?: 0L
        val nowTime = data.nowTime ?: 0L
        // 重置抢购状态
        isFlashSale = false
        // No notice and the sale has started, so there is nothing to show.
        if (data.noticeMessage.isNullOrEmpty() && startTime <= nowTime) {
            remindLayout?.visibility = View.GONE
            return
        }
        with(binding.pfProductProductDetailBottomLayout) {
            if (!pfProductProductRemindLayoutStub.isInflated) {
                // remindLayout and remindTextView are set only by the inflating call and reused on
                // later binds.
                remindLayout = pfProductProductRemindLayoutStub.viewStub?.inflate()
                remindTextView = remindLayout?.findViewById(R.id.pf_product_product_remind_text)
            }
            remindLayout?.visibility = View.VISIBLE
            if (nowTime < startTime) {
                remindTips = if (data.orderButton?.promotionType == "FLASH_SALE") {
                    isFlashSale = true
                    "距抢购开始还剩"
                } else {
                    "距商品开售还剩"
                }
                // Clears the click listener and arrow that an earlier notice-state bind may have
                // left.
                remindLayout?.setOnClickListener(null)
                remindTextView?.setCompoundDrawables(null, null, null, null)
                val countTime = startTime - nowTime
                // Above 24 h (86,400,000 ms) the text is static and no timer runs. For example, 2
                // days = 172,800,000 ms gives a one-time getTime5 text. 3,600,000 ms (1 h) instead
                // starts a timer that ticks every 1000 ms.
                if (countTime > 24 * 60 * 60 * 1000) {
                    remindTextView?.text = remindTips + TimeUtil.getTime5(countTime)
                } else {
                    countDownTimer = TipsCountDownTimer(
                            countTime,
                            1000,
                            remindTipsTick,
                            countDownFinish
                    ).also {
                        it.start()
                    }
                }

            } else {
                // This branch is reached only when the sale has started and noticeMessage is
                // non-empty. The empty case returned early. A tap opens the selection dialog with
                // 0 and reports the click.
                remindLayout?.noFastClickListener {
                    selectDialogShowAction.invoke(0)
                    ProductDetailDataReport.productPageClick("拉起选择浮层", "选购", "")
                }
                remindTextView?.apply {
                    text = data.noticeMessage
                    rightDrawable(
                            R.drawable.pf_product_product_detail_remind_arrow,
                            SizeUtils.dp2px(2),
                            SizeUtils.dp2px(3f),
                            SizeUtils.dp2px(3f)
                    )
                }
            }

        }
    }

    /**
     * Keeps the tick and finish callbacks only through WeakReferences. If a callback has been
     * collected, ticks and the finish do nothing. The callbacks passed here are fields of the
     * delegate, so they stay reachable while the delegate does.
     */
    class TipsCountDownTimer(
            millisInFuture: Long,
            countDownInterval: Long,
            onTick: (Long) -> Unit,
            finishCallback: () -> Unit
    ) :
            CountDownTimer(millisInFuture, countDownInterval) {
        private val onTickWR: WeakReference<(Long) -> Unit> = WeakReference(onTick)
        private val callbackWR: WeakReference<() -> Unit> = WeakReference(finishCallback)
        override fun onFinish() {
            callbackWR.get()?.invoke()
        }

        override fun onTick(millisUntilFinished: Long) {
            onTickWR.get()?.invoke(millisUntilFinished)
        }

    }

    private fun checkIsGroupBuy(data: ProductDetailDataBean) {
        val bindBinding = binding.pfProductProductDetailBottomLayout
        // When groupBuyType is present, the remind strip is hidden and the data is requested. The
        // panel is filled later by the groupBuyData observer, not here.
        if (data.groupBuyType != null) {
            remindLayout?.visibility = View.GONE
            viewModel.getGroupBuyData()
        } else {
            groupBuyLayout?.visibility = View.GONE
            bindRemindLayoutData(data)
        }
        bindBottomButtonData(data)
    }

    /**
     * Called once per second with the remaining milliseconds, so the strip counts down with the
     * prefix chosen at bind time.
     */
    private val remindTipsTick: (Long) -> Unit = {
        remindTextView?.text = remindTips + TimeUtil.getTime2(it)
    }

    @SuppressLint("SetTextI18n")
    private fun updateGroupBuyLayout(data: ProductDetailGroupBuyEntity?) {
        // Also stops a remind countdown, so only the group-buy timer can run afterwards.
        countDownTimer?.cancel()
        with(binding.pfProductProductDetailBottomLayout) {
            if (data == null) {
                groupBuyLayout?.visibility = View.GONE
            } else {
                if (!pfProductProductGroupBuyStub.isInflated) {
                    val groupBuyRoot = pfProductProductGroupBuyStub.viewStub?.inflate()

                    groupBuyRoot?.let {
                        groupBuyCountDown =
                                it.findViewById(R.id.pf_product_product_group_buy_gou)
                        groupBuyName =
                                it.findViewById(R.id.pf_product_product_group_buy_name)
                        groupBuyAvatar =
                                it.findViewById(R.id.pf_product_product_group_buy_avatar)
                        groupBuyButton =
                                it.findViewById(R.id.pf_product_product_group_buy_button)
                        groupBuyContent =
                                it.findViewById(R.id.pf_product_product_group_buy_context)
                    }
                    groupBuyLayout = groupBuyRoot
                }
                groupBuyLayout?.visibility = View.VISIBLE
                // Null fields leave the view's current text as it is rather than clearing it.
                data.userId?.let {
                    groupBuyName?.text = it
                }
                groupBuyAvatar?.let {
                    ImageLoader.load(data.headerAvatar ?: "")
                            .asCircle()
                            .into(it)
                }

                data.actionButton?.let {
                    groupBuyButton?.text = it
                }
                data.numbers?.let {
                    groupBuyContent?.text = "还差 $it 人成团"
                }

                val endTime = data.endTime
                val nowTime = data.nowTime
                // If either time is missing, no countdown starts and the panel stays visible. If
                // it has already expired, the panel is hidden and the method returns before the
                // button listener is attached.
                if (endTime != null && nowTime != null) {
                    if (nowTime > endTime) {
                        groupBuyLayout?.visibility = View.GONE
                        return
                    } else {
                        // On finish this uses countDownFinish. isFlashSale then still holds
                        // whatever the last remind bind left in it.
                        countDownTimer = TipsCountDownTimer(
                                endTime - nowTime,
                                1000,
                                groupBuyCountDownTick,
                                countDownFinish
                        ).also {
                            it.start()
                        }
                    }
                }
                groupBuyButton?.noFastClickListener {
                    // A null groupBuyId is passed on as an empty string.
                    groupBuyClickAction.invoke(data.groupBuyId?.toString() ?: "")
                }
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private val groupBuyCountDownTick: (Long) -> Unit = {
        val day = TimeUtil.getTimeDay(it)
        if (day) {
            groupBuyCountDown?.text = "剩余 ${TimeUtil.getTime5(it)}"
        } else {
            val time = TimeUtil.getTime2(it)
            groupBuyCountDown?.text = "剩余 $time"
        }
    }

    /**
     * Runs when a flash-sale countdown ends. The order button becomes usable without reloading the
     * page.
     */
    private fun refreshFlashSaleButton() {
        // 隐藏提示
        with(binding.pfProductProductDetailBottomLayout) {
            remindLayout?.visibility = View.GONE
            pfProductOrderButtonLayout.enableButton()
        }
    }

    private val orderButtonAction: (Int) -> Unit = {
        isLoginAsync(true, {
            manager.orderButtonClick(it)
        })
    }

    private val groupBuyClickAction: (String) -> Unit = {
        manager.groupBuyClick(it)
    }

    private val selectDialogShowAction: (Int) -> Unit = {
        manager.showSelectDialog(it)
    }

    private fun updateCartCount(count: Int?) {
        with(binding.pfProductProductDetailBottomLayout) {
            // The badge is shown only if the cart button is currently visible. A count that
            // arrives while the cart is hidden, or a null, zero or negative count, hides the
            // badge.
            if (pfProductShoppingCartLayout.visibility == View.VISIBLE && count != null && count > 0) {
                with(pfProductProductDetailShoppingCount) {
                    visibility = View.VISIBLE
                    val drawable = GradientDrawable()
                    drawable.gradientType = GradientDrawable.RECTANGLE
                    drawable.setShapeSolidColor(Color.parseColor("#F03446"))
                    val radius = SizeUtils.dp2px(3f)
                    // Examples: count 5 gives a 10dp oval with no padding showing "5". Count 42
                    // gives a rounded rectangle with 3dp side padding showing "42". Count 150
                    // shows "99+".
                    if (count < 10) {
                        setPadding(0, 0, 0, 0)
                        drawable.shape = Shape.OVAL.toInt()
                        val size = OvalSize()
                        size.width = SizeUtils.dp2px(10f)
                        size.height = SizeUtils.dp2px(10f)
                        drawable.setSize(size.width, size.height)
                        background = drawable
                        text = count.toString()
                    } else {
                        setPadding(radius, 0, radius, 0)
                        drawable.shape = Shape.RECTANGLE.toInt()
                        val corners = Corners()
                        corners.radius = SizeUtils.dp2px(15f).toFloat()
                        drawable.cornerRadii = corners.render()
                        background = drawable
                        text = if (count >= 100) {
                            "99+"
                        } else {
                            count.toString()
                        }
                    }
                }
            } else {
                pfProductProductDetailShoppingCount.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        // Stops the shared timer so no tick or finish callback touches views after destruction.
        countDownTimer?.cancel()
    }
}
