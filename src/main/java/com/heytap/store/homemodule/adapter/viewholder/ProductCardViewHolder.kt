/*
 * Fills a home-page product card from a HomeItemDetail: product image, title, optional extension
 * text, discount labels, a corner image and the price line. The constructor's itemCount and
 * isSimpleStyle decide which of three fill sequences setContent runs, and isPad with isSimpleStyle
 * decides the image size. bindData passes only non-null items to setContent, so a null item leaves
 * the views showing whatever they held before. The price helpers read goodsForm, and each turns
 * missing values into an empty string before passing them to PriceTextView.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.view.PriceTextView
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.widget.DiscountLabelLayout
import com.heytap.store.homemodule.widget.TagTextView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.sdk.R

/**
 * itemCount is only compared with the SPAN_COUNT constants; any value other than SPAN_COUNT_TWO
 * takes the short path (image, title, price) and, in simple style, the small image size.
 */
class ProductCardViewHolder @JvmOverloads constructor(
    itemView: View,
    val itemCount: Int = SPAN_COUNT_TWO,
    private val isSimpleStyle: Boolean = true,
    private val titleMaxLine: Int = 2,
    private val isPad: Boolean = false
) :
    BaseRViewHolder<HomeItemDetail>(itemView) {

    var moduleName: String = ""
    var sectionId: String = ""

    /**
     * The dimension is read lazily as a float; updateLayoutIfNeeded truncates it with toInt.
     */
    private val lagerImageSize by lazy {
        context.resources.getDimension(R.dimen.pf_home_product_card_standard_image_len)
    }
    private val smallImageSize by lazy {
        context.resources.getDimension(R.dimen.pf_home_product_card_simple_image_len)
    }
    private val productImage: ImageView by lazy { itemView.findViewById(R.id.base_card_product_image) }
    private val productName: TagTextView by lazy { itemView.findViewById(R.id.base_card_product_name) }
    private val labelLayout: DiscountLabelLayout by lazy { itemView.findViewById(R.id.base_card_label_layout) }
    private val priceTextView: PriceTextView by lazy { itemView.findViewById(R.id.base_card_price_tv) }
    /**
     * Both views are nullable because the inflated layout may lack them; their areas are then
     * skipped.
     */
    private var describeText: TextView? = itemView.findViewById(R.id.base_card_product_describe)
    private val restoreArea: ImageView? = itemView.findViewById(R.id.restore_area)

    override fun bindData(homeItemDetail: HomeItemDetail?) {
        super.bindData(homeItemDetail)
        homeItemDetail?.let {
            setContent(it)
        }
    }

    /**
     * marketPrice wins whenever it is non-empty. For example, marketPrice "" and price "99" gives
     * "99", and both null gives "".
     */
    private fun getCurrPrice(bean: HomeItemDetail): String {
        val marketPrice = bean.goodsForm?.marketPrice
        val price = if (marketPrice.isNullOrEmpty()) {
            bean.goodsForm?.price
        } else {
            marketPrice
        }
        return if (price.isNullOrEmpty()) "" else price
    }

    /**
     * The ¥ symbol is dropped only when marketPrice is non-empty and contains neither an ASCII "?"
     * nor a full-width "？". So "1999" gives "", while an empty or null marketPrice keeps "¥".
     */
    private fun getCurrencySymbol(bean: HomeItemDetail): String {
        var currencySymbol = "¥"
        if (!TextUtils.isEmpty(bean.goodsForm?.marketPrice)) {
            if (bean.goodsForm?.marketPrice?.let {
                    it.contains("?") || it.contains("？")
                } != true) {
                currencySymbol = ""
            }
        }
        return currencySymbol
    }

    /**
     * On three-span cards the crossed-out origin price appears only when there is no prefix or
     * suffix. Every other span shows it whenever it is non-empty.
     */
    private fun getPrevPrice(bean: HomeItemDetail, spanSize: Int): String {
        return if (spanSize == SPAN_COUNT_THREE) {
            if (!TextUtils.isEmpty(bean.goodsForm?.originPrice)
                && TextUtils.isEmpty(bean.goodsForm?.pricePrefix)
                && TextUtils.isEmpty(bean.goodsForm?.priceSuffix)
            ) {
                bean.goodsForm?.originPrice ?: ""
            } else {
                ""
            }
        } else {
            if (!TextUtils.isEmpty(bean.goodsForm?.originPrice)) {
                bean.goodsForm?.originPrice ?: ""
            } else {
                ""
            }
        }
    }

    /**
     * 延展区域
     */
    private fun setExtendInfo(detail: HomeItemDetail) {
        // INVISIBLE keeps the line's space when the first extend entry is empty; GONE collapses it
        // when goodsForm does not ask for the extend layout.
        describeText?.run {
            if (detail.goodsForm?.needExtendLayout == true) {
                val extendList = detail.goodsForm?.extendList
                if (!extendList.isNullOrEmpty() && !TextUtils.isEmpty(extendList[0])) {
                    text = extendList[0]
                    visibility = View.VISIBLE
                } else {
                    visibility = View.INVISIBLE
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * 角标区域
     */
    private fun setLabels(detail: HomeItemDetail) {
        val activityList = detail.goodsForm?.activityList
        // Visibility is set first, and the label list is rebuilt only when the layout is shown.
        labelLayout.visibility =
            if (detail.goodsForm?.needDiscountLayout == true) View.VISIBLE else View.GONE
        if (labelLayout.visibility != View.GONE) {
            val localList = ArrayList<Pair<Int, String?>>()
            activityList?.forEach {
                // Entries of type -1 are dropped. For example, types [1, -1, 2] give two labels.
                if (it.type != -1) {
                    localList.add(Pair(it.type, it.activityInfo))
                }
            }
            labelLayout.updateLabels(localList)
        }
    }

    /**
     * 价格区
     */
    private fun setPrice(detail: HomeItemDetail) {
        priceTextView.update(
            currentPrice = getCurrPrice(detail),
            previousPrice = getPrevPrice(detail, itemCount),
            pricePrefix = detail.goodsForm?.pricePrefix ?: "",
            priceSuffix = detail.goodsForm?.priceSuffix ?: "",
            currencySymbol = getCurrencySymbol(detail),
            needDeleteLine = true,
        )
    }

    /**
     * 商品图片
     */
    private fun setProductImage(detail: HomeItemDetail) {
        // An empty pic skips both the load and the visibility change.
        if (!TextUtils.isEmpty(detail.pic)) {
            val loadImageRequest = ImageLoader.load(detail.pic)
                .placeholderColor(R.color.pf_home_base_card_bg)
            loadImageRequest.into(productImage)
            productImage.visibility = View.VISIBLE
        }
    }

    /**
     * 商品标题
     */
    private fun setProductTitle(detail: HomeItemDetail) {
        val title = detail.goodsForm?.nameLabel
        val brandName = detail.title
        productName.setMaxLines(titleMaxLine)
        if (title.isNullOrEmpty() || isSimpleStyle) {
            productName.setTextViewWithTag(null, brandName)
        } else {
            productName.setTextViewWithTag(title, brandName)
        }
    }

    /**
     * 修复区
     */
    private fun setRestoreArea(detail: HomeItemDetail) {
        // The corner image is handled only on two-span cards. Other spans never change its
        // visibility.
        if (itemCount != SPAN_COUNT_TWO) return
        if (restoreArea != null) {
            val imageLabel = detail.goodsForm?.imageLabel
            var visibility: Int = View.VISIBLE
            // A missing imageLabel hides the view instead of loading.
            if (imageLabel.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                ImageLoader.load(imageLabel, restoreArea)
            }
            restoreArea.visibility = visibility
        }
    }

    private fun updateLayoutIfNeeded() {
        // Only simple style resizes the image; standard style keeps the layout's own size.
        if (!isSimpleStyle) return
        val imageSize = context.resources.getDimensionPixelSize(R.dimen.pf_home_product_item_pad_width)
        // On a pad the integer pixel width is used for every span. Otherwise two-span cards get
        // the large dimension and the rest get the small one.
        val imageLen =
            if (itemCount == SPAN_COUNT_TWO) (if (isPad) imageSize else lagerImageSize) else (if (isPad) imageSize else smallImageSize)
        // Width and height get the same value, so the image stays square.
        productImage.layoutParams?.width = imageLen.toInt()
        productImage.layoutParams?.height = imageLen.toInt()
    }

    /**
     * 填充内容
     */
    fun setContent(homeItemDetail: HomeItemDetail) {
        // The image size is set before any area is filled, so the image loads into its final
        // bounds.
        updateLayoutIfNeeded()
        if (itemCount == SPAN_COUNT_TWO) {
            // Simple two-span cards skip the corner image and the discount labels. Standard ones
            // fill every area, starting with the corner image.
            if (isSimpleStyle) {
                setProductImage(homeItemDetail)
                setProductTitle(homeItemDetail)
                setExtendInfo(homeItemDetail)
                setPrice(homeItemDetail)
            } else {
                setRestoreArea(homeItemDetail)
                setProductImage(homeItemDetail)
                setProductTitle(homeItemDetail)
                setExtendInfo(homeItemDetail)
                setLabels(homeItemDetail)
                setPrice(homeItemDetail)
            }
        } else {
            // Cards of any other span show only image, title and price.
            setProductImage(homeItemDetail)
            setProductTitle(homeItemDetail)
            setPrice(homeItemDetail)
        }
    }

    companion object {
        const val SPAN_COUNT_ONE = 1
        /**
         * This is the default itemCount and the only span that enables extension text, labels and
         * the corner image.
         */
        const val SPAN_COUNT_TWO = 2
        const val SPAN_COUNT_THREE = 3

        const val STYLE_ONE_IN_ROW = 1

        /**
         * 2卡增减标签样式
         */
        const val STYLE_TWO_IN_ROW_SIMPLE = 20
        /**
         * 2卡标准样式，包含所有样式区域
         */
        const val STYLE_TWO_IN_ROM_STANDARD = 21

        const val STYLE_THREE_IN_ROW = 3
    }
}
