/*
 * Shows one product in a list as a card: a horizontal, page-snapping image gallery with a page
 * indicator, a price bar, a title, a side label and an optional order button. setContent must run
 * after inflation. It parses the product into a ProductDetailDataBean, restores the gallery page
 * from the adapter-owned ItemState, and binds the order button through a lazily built
 * ProductOrderDelegate, which calls back into the card for order parameters and subscription
 * results. Two scroll listeners share the gallery: one records settled page changes in ItemState,
 * the other opens the product link after the user drags onto the last item.
 */
package com.heytap.store.product.productlite.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.base.widget.recycler.OnSnapPositionChangeListener
import com.heytap.store.base.widget.recycler.SnapOnScrollListener
import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.common.const_.PRODUCT_DETAIL_SKU_DP
import com.heytap.store.product.productdetail.data.ProductDetailDataBean
import com.heytap.store.product.productdetail.delegate.IOrderParamsGetter
import com.heytap.store.product.productdetail.delegate.ProductOrderDelegate
import com.heytap.store.product.productdetail.utils.parsePbData2Bean
import com.heytap.store.product.productdetail.widget.OrderButtonView
import com.heytap.store.product.productdetail.widget.PriceBarView
import com.heytap.store.product.productlite.adapter.ProductLiteGalleryAdapter
import com.heytap.store.product.productlite.adapter.ProductLiteListAdapter
import com.heytap.store.product.productlite.listener.IGoodsSubscribeSuccessListener
import com.heytap.store.product.productlite.util.ProductLitePlayerManager
import com.heytap.store.product.productlite.util.ProductLiteStatisticsUtils
import com.heytap.store.product_support.data.OrderParamsData
import com.heytap.store.sdk.R

@SuppressLint("ClickableViewAccessibility")
class ProductLiteListCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), IGoodsSubscribeSuccessListener, IOrderParamsGetter {
    private lateinit var galleryRv: RecyclerView
    private lateinit var snapHelper: PagerSnapHelper
    private lateinit var layoutManger: LinearLayoutManager
    private lateinit var indicator: IndicatorTextView
    private lateinit var priceBarView: PriceBarView
    private lateinit var title: TextView
    private lateinit var orderButton: OrderButtonView
    private lateinit var adapter: ProductLiteGalleryAdapter
    private lateinit var label: TextView
    private var hasTheme = false
    /**
     * Time of the last scroll-triggered navigation, in epoch milliseconds, used to throttle
     * repeated jumps to the detail page.
     */
    private var lastScrollGotoDetailTime = 0L
    private var product: GoodsDetailForm? = null
    private var productLocation: ProductDetailDataBean? = null
    /**
     * Built on first access, which happens only in setContent when the product has a button. It
     * registers the card as subscription listener and parameter source, so onSubscribeSuccess and
     * updateUserSelectOrderParams are called from the delegate.
     */
    private val orderDelegate: ProductOrderDelegate by lazy {
        ProductOrderDelegate(context).apply {
            subscribeSuccessListener = this@ProductLiteListCard
            paramsGetter = this@ProductLiteListCard
            selectDialogShowAction = { weakType ->
                Uri.parse(PRODUCT_DETAIL_SKU_DP).buildUpon().apply {
                    // When the product or its SKU id is absent, skuId is still appended, with an
                    // empty value.
                    appendQueryParameter("skuId", product?.goodsSkuId?.toString() ?: "")
                    appendQueryParameter("weakType", weakType.toString())
                }.toString().navigation(context)
            }
        }
    }
    private var onPageChangeListener: ProductLiteCardOnPageChangeListener? = null
    /**
     * Placeholder until setContent swaps in the ItemState passed by the list adapter. Because that
     * same object is written back (lastPos), the gallery page survives the card being rebound.
     */
    private var state = ProductLiteListAdapter.ItemState()
    /**
     * Notifies only once scrolling settles, so a fling across several pages reports just the final
     * snapped position.
     */
    private fun getSnapOnScrollListener(): SnapOnScrollListener {
        val behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE
        val mOnSnapPositionChangeListener: OnSnapPositionChangeListener = object : OnSnapPositionChangeListener {
            override fun onSnapPositionChange(position: Int) {
                val itemView =
                    (galleryRv.layoutManager as LinearLayoutManager).findViewByPosition(position)
                onPageChangeListener?.onPageChanged(position, this@ProductLiteListCard, itemView)
                // The indicator is 1-based, so snapping to position 0 shows page 1.
                indicator.updatePage(position + 1, adapter.itemCount - 1)
                state.apply {
                    lastPos = position
                }
                ProductLiteStatisticsUtils.productPageClick(
                    "橱窗图-切换",
                    position.toString(),
                    "",
                    "微商详",
                    productPrams = product
                )
            }

        }
        return SnapOnScrollListener(snapHelper, behavior, mOnSnapPositionChangeListener)
    }

    /**
     * Returns the first gallery item only while it is laid out and is a video card. Once position
     * 0 scrolls out of view, findViewByPosition gives null and so does this method.
     */
    fun getGalleryVideoCard(): ProductLiteVideoCard? {
        val view = galleryRv.layoutManager?.findViewByPosition(0)
        if (view != null && view is ProductLiteVideoCard) {
            return view
        }
        return null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        galleryRv = findViewById(R.id.product_lite_card_rv)
        adapter = ProductLiteGalleryAdapter()
        layoutManger = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        snapHelper = PagerSnapHelper()
        galleryRv.adapter = adapter
        galleryRv.layoutManager = layoutManger
        // The snap helper makes each fling stop on a single page, which is what the snap listener
        // reports.
        snapHelper.attachToRecyclerView(galleryRv)
        indicator = findViewById(R.id.product_lite_card_indicator)
        galleryRv.addOnScrollListener(getSnapOnScrollListener())
        galleryRv.addOnScrollListener(getVideoControlScrollListener())
        priceBarView = findViewById(R.id.product_lite_pricebar_view)
        title = findViewById(R.id.product_lite_card_title)
        label = findViewById(R.id.product_lite_card_side_label)
        label.setBackgroundResource(R.drawable.pf_product_product_lite_card_label_bg)
        // Index 2 of compoundDrawables is the right-hand drawable. mutate() gives it its own
        // state, so the tint does not spread to other users of the same drawable resource.
        label.compoundDrawables[2]?.mutate()
        label.compoundDrawables[2]?.setTint(Color.parseColor("#80F50514"))
        orderButton = findViewById(R.id.product_lite_card_buttons_group)
        // A tap anywhere on the card opens the product link and logs it. With no link, nothing
        // happens.
        setOnClickListener {
            product?.link?.let {
                it.navigation(context)
                ProductLiteStatisticsUtils.gotoDetailPageClick("微商详-去详情", "", "", "微商详", this.product)
            }
        }
    }

    /**
     * Any reserve type other than the one excluded here turns the main button into a disabled,
     * reserved state and clears the sub button text.
     */
    override fun onSubscribeSuccess(reserveType: String) {
        if (reserveType == "到货通知") {
            return
        }

        // Inside this apply, the unqualified orderButton resolves through productLocation, so it
        // is the button data being edited. The qualified call then pushes that data to the view.
        productLocation?.apply {
            orderButton?.apply {
                mainButton?.apply {
                    text = "已预约"
                    disabled = true
                }
                subButton?.apply {
                    text = ""
                }
                this@ProductLiteListCard.orderButton.setData(this)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setContent(product: GoodsDetailForm, state: ProductLiteListAdapter.ItemState) {
        this.product = product
        this.state = state
        this.productLocation =
            parsePbData2Bean(product, true).also { it.orderParamsData.sourceSort = "microproduct" }
        hasTheme = !product.priceTag?.themeSmallUrl.isNullOrBlank()
        // Shows the saved page before the gallery has scrolled there. For example, lastPos 2 with
        // 5 gallery items shows page 3 of 5.
        indicator.updatePage(this.state.lastPos + 1, product.galleryResource?.size ?: 0)
        // The scroll waits for the next layout pass, after the adapter below has received its
        // items. The listener removes itself first, so it fires once per setContent.
        galleryRv.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                galleryRv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                galleryRv.scrollToPosition(this@ProductLiteListCard.state.lastPos)
            }
        })
        adapter.setContent(product.galleryResource ?: emptyList(), state, product.link)
        productLocation?.apply {
            priceBarView.setData(priceBarEntity)
        }
        title.text = product.name
        // Without a button, the view is hidden and the delegate is never created or bound.
        orderButton.visibility = if (product.button != null) VISIBLE else GONE
        if (product.button != null) {
            productLocation?.apply {
                orderDelegate.bindData(orderButton, orderParamsData)
                this@ProductLiteListCard.orderButton.setData(orderButton)
                // Action 0 means the main button; any other value means the sub button.
                this@ProductLiteListCard.orderButton.action = {
                    if (it == 0) {
                        orderDelegate.mainButtonClick()
                    } else {
                        orderDelegate.subButtonClick()
                    }
                }
            }
        }
    }

    /**
     * Called by the delegate through paramsGetter. Every order from this card is for one unit of
     * the current SKU, or has an empty SKU id when no product is set.
     */
    override fun updateUserSelectOrderParams(paramsData: OrderParamsData) {
        paramsData.quantity = "1"
        paramsData.skuId = product?.goodsSkuId?.toString().orEmpty()
    }

    // 滑到最后一项且可见超过85%时，停止滑动后跳转详情页
    private fun getVideoControlScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            /**
             * Set once the last item is more than 85% visible. Cleared when the last visible item
             * stops being the adapter's last item, or when the idle check consumes it.
             */
            var canGoto = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstPosition =
                    (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
                val lastPosition = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                    ?: RecyclerView.NO_POSITION
                // NO_POSITION means no visible item, so there is nothing to measure.
                if (firstPosition == RecyclerView.NO_POSITION || lastPosition == RecyclerView.NO_POSITION) {
                    return
                }
                // Scrolling back from the end clears the flag, so a drag that reaches the end but
                // settles earlier does not navigate.
                if ((recyclerView.adapter?.itemCount ?: 0) - 1 != lastPosition) {
                    canGoto = false
                    return
                }
                val lastItemView = recyclerView.layoutManager?.findViewByPosition(lastPosition)
                // A zero width would make the division below meaningless.
                if (lastItemView == null || lastItemView.width == 0) {
                    return
                }
                val rect = Rect()
                lastItemView.getLocalVisibleRect(rect)
                // Visible fraction of the last item. A 1000 px wide item showing 900 px gives 0.9,
                // which exceeds 0.85 and arms the jump. Showing 800 px leaves the flag as it was.
                val pro = (rect.width() / lastItemView.width.toFloat()).toDouble()

                if (pro > 0.85) {
                    canGoto = true
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && canGoto) {
                    // The flag is cleared before the throttle check, so a jump blocked by the
                    // interval is dropped, not retried.
                    canGoto = false
                    val now = System.currentTimeMillis()
                    // Example: a jump at 10000 ms blocks another until 10500 ms, so settling at
                    // 10300 ms returns early.
                    if (now - lastScrollGotoDetailTime < MIN_SCROLL_GOTO_DETAIL_INTERVAL) {
                        return
                    }
                    lastScrollGotoDetailTime = now

                    product?.link?.let {
                        it.navigation(context)
                        ProductLiteStatisticsUtils.gotoDetailPageClick(
                            "微商详-去详情",
                            "",
                            "",
                            "微商详",
                            this@ProductLiteListCard.product
                        )
                    }
                }
            }
        }
    }

    fun setOnPageChangeListener(listener: ProductLiteCardOnPageChangeListener) {
        this.onPageChangeListener = listener
    }

    fun setPlayManager(playManager: ProductLitePlayerManager) {
        adapter.setPlayManager(playManager)
    }

    companion object {
        // 至少间隔0.5秒才会触发跳转详情页，防止频繁多次触发多次跳转
        const val MIN_SCROLL_GOTO_DETAIL_INTERVAL = 500L

        // 背景宽高比
        const val BG_W_H_RATIO = "7.30"
        const val BG_W_H_RATIO_THEME = "6.38"
        const val STRONG_REMINDER_ENABLE = 1
        const val STRIKE_THRU_ENABLE = 1
    }
}
