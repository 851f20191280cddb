/*
 * Shows home-page product entries in a RecyclerView, choosing a small, middle, large or stacked
 * multi-card layout for each entry from its gridType and cardType. setData copies the entries and
 * the tab, module name and module id, then refreshes the whole list. Item views are inflated in
 * onCreateViewHolder from the type chosen by getItemViewType, and onBindViewHolder runs the
 * configWidthBeforeBind hook before binding. Binding fills the image, title and price views,
 * reports exposure, and sets a click handler. The handler opens the entry's deep link and reports
 * the click with the stored tab and module values. The nested pad subclass forces every row to the
 * middle layout and sets a fixed width and background on each row.
 */
package com.heytap.store.homemodule.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.util.deeplink.interceptor.LoginInterceptor
import com.heytap.store.base.widget.view.LoadImageView
import com.heytap.store.base.widget.view.PriceTextView
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.clickDataReport
import com.heytap.store.homemodule.statistics.exposeDataReportForRecommend
import com.heytap.store.homemodule.utils.getCurrencySymbol
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.sdk.R

/**
 * 商品网格列表
 */
open class ProductGridContentListAdapter : RecyclerView.Adapter<ProductGridContentListAdapter.BaseProductGridViewHolder>() {

    /**
     * Kept as the adapter's own list, so later changes to the caller's list do not reach it; null
     * entries are allowed and bind as empty rows.
     */
    private val dataList: MutableList<HomeItemDetail?> = mutableListOf()
    /**
     * Read by the inner holders when an entry is exposed and again when it is clicked, so each
     * report uses the values from the latest setData call.
     */
    private var tabName = ""
    private var moduleName = ""
    private var moduleId = ""

    /**
     * 根据gridType和cardType不同返回不同的布局类型
     */
    override fun getItemViewType(position: Int): Int {
        // A missing or null entry falls back to the RecyclerView default type of 0, which
        // onCreateViewHolder handles with its small layout branch.
        val homeItemDetail = dataList.getOrNull(position) ?: return super.getItemViewType(position)
        // Example: gridType 1 with cardType 1 gives TYPE_MULTI_CARD_THREE, gridType 2 with
        // cardType 2 gives TYPE_MULTI_CARD_TWO, gridType 1 or 3 otherwise gives large, gridType 2
        // or 4 otherwise gives middle, and any other gridType gives small.
        when (homeItemDetail.gridType) {
            1 -> {
                return if (homeItemDetail.cardType == 1) TYPE_MULTI_CARD_THREE else TYPE_LARGE_ITEM
            }
            2 -> {
                return if (homeItemDetail.cardType == 2) TYPE_MULTI_CARD_TWO else TYPE_MIDDLE_ITEM
            }
            3 -> {
                return TYPE_LARGE_ITEM
            }
            4 -> {
                return TYPE_MIDDLE_ITEM
            }
        }
        return TYPE_SMALL_ITEM
    }

    fun setData(dataList: MutableList<HomeItemDetail?>?, tabName: String?, moduleId: String?, moduleName: String?) {
        // Clears before copying, so a null or empty argument leaves the list empty rather than
        // keeping the old rows.
        this.dataList.clear()
        if (!dataList.isNullOrEmpty()) {
            this.dataList.addAll(dataList)
        }
        this.tabName = tabName ?: ""
        this.moduleId = moduleId ?: ""
        this.moduleName = moduleName ?: ""
        notifyDataSetChanged()
    }

    /**
     * Empty hook called just before each bind, so subclasses can adjust the reused item view, as
     * the pad subclass does with the width.
     */
    open fun configWidthBeforeBind(holder: BaseProductGridViewHolder) {

    }

    override fun onBindViewHolder(holder: BaseProductGridViewHolder, position: Int) {
        configWidthBeforeBind(holder)
        holder.bindData(dataList.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseProductGridViewHolder {
        var holder: BaseProductGridViewHolder
        when (viewType) {
            TYPE_MIDDLE_ITEM -> {
                holder = BaseProductGridViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pf_home_product_grid_list_item_middle, parent, false))
            }
            TYPE_LARGE_ITEM -> {
                holder = BaseProductGridViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pf_home_product_grid_list_item_large, parent, false))
            }
            TYPE_MULTI_CARD_TWO, TYPE_MULTI_CARD_THREE -> {
                // Both multi-card types share one holder class, and viewType decides whether it
                // stacks two or three cards.
                holder = MultiCardGridViewHolder(LinearLayout(parent.context), viewType)
            }
            else -> {
                holder = BaseProductGridViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pf_home_product_grid_list_item_small, parent, false))
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * 单个网格view holder
     */
    open inner class BaseProductGridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Binds the holder's own root view; MultiCardGridViewHolder overrides this to bind each
         * stacked card separately.
         */
        open fun bindData(item: HomeItemDetail?) {
            bindData(itemView, item)
        }

        /**
         * Looks up the views by id inside the given view, so this also works on each card view
         * inside a multi-card holder.
         */
        fun bindData(itemView: View, item: HomeItemDetail?) {
            val bgImg: LoadImageView = itemView.findViewById(R.id.product_grid_bg_img)
            val productImg: ImageView = itemView.findViewById(R.id.product_grid_product_img)
            val title: TextView = itemView.findViewById(R.id.product_grid_title)
            val subTitle: TextView = itemView.findViewById(R.id.product_grid_subtitle)
            val productPrice: PriceTextView = itemView.findViewById(R.id.product_grid_price)

            // Clears the images and hides the price first, because holders are reused and a null
            // item or an item without goodsForm would otherwise keep the previous row's content.
            bgImg.setImageResource("")
            productImg.setImageResource(0)
            productPrice.visibility = View.GONE

            item?.let { item ->
                if (item.backgroundPicJson.isNotEmpty()) {
                    bgImg.setImageResource(item.backgroundPicJson)
                } else {
                    bgImg.setImageResource(item.backgroundPic)
                }
                ImageLoader.load(item.pic, productImg)
                title.text = item.title
                subTitle.text = item.secondTitle

                item.goodsForm?.let { goodsForm ->
                    var priceStr = ""
                    // The price shown is marketPrice when it is non-empty, otherwise price.
                    if (goodsForm.marketPrice.isNotEmpty()) {
                        priceStr = goodsForm.marketPrice
                    } else {
                        priceStr = goodsForm.price
                    }
                    val priceSuffix = goodsForm.priceSuffix
                    val currencySymbol = getCurrencySymbol(item)

                    productPrice.update(priceStr, countryDivisionNumber = true, priceSuffix = priceSuffix, currencySymbol = currencySymbol)
                    productPrice.visibility = View.VISIBLE
                }

                // The sku_id pair goes into both the exposure report and the click report; it is
                // added only when goodsForm is present.
                val extraBiData = mutableListOf<Pair<String, String?>>()
                item.goodsForm?.let { goodsForm ->
                    extraBiData.add(Pair("sku_id", goodsForm.skuId.toString()))
                }

                exposeDataReportForRecommend(item, itemView, item.position, tabName, moduleName, moduleId, "100", extraBiData)
                itemView.setOnClickListener {
                    // Navigation needs an Activity context and a non-empty link, and a
                    // LoginInterceptor is passed only when isLogin is set. The click is reported
                    // even when no jump happens.
                    if (itemView.context is Activity && item.link.isNotEmpty()) {
                        jumpDeepLink(itemView.context as Activity, item.link, if (item.isLogin) LoginInterceptor() else null)
                    }
                    clickDataReport(itemView.context, item.position, tabName, moduleName, moduleId, "100", item, extraBiData)
                }
            }
        }
    }

    /**
     * 部分卡片组合布局
     */
    inner class MultiCardGridViewHolder(rootView: LinearLayout, val type: Int) : BaseProductGridViewHolder(rootView) {

        private var card1: View? = null
        private var card2: View? = null
        private var card3: View? = null

        init {
            getMultiCardView(rootView, type)
        }

        override fun bindData(item: HomeItemDetail?) {
            // Expects extendObj to be a list of entries. Binding stops when it is missing, not a
            // list, or empty, and entries that are not HomeItemDetail are skipped.
            val card = item?.extendObj as? List<*> ?: return
            if (card.isEmpty()) {
                return
            }
            // List index 0, 1 and 2 map to card1, card2 and card3. In the two-card type card3 is
            // null, so a third entry is ignored.
            card1?.let { view ->
                (card.getOrNull(0) as? HomeItemDetail)?.let { bindData(view, it) }
            }
            card2?.let { view ->
                (card.getOrNull(1) as? HomeItemDetail)?.let { bindData(view, it) }
            }
            card3?.let { view ->
                (card.getOrNull(2) as? HomeItemDetail)?.let { bindData(view, it) }
            }
        }

        private fun getMultiCardView(rootView: LinearLayout, type: Int): LinearLayout {
            // Stacks small-layout cards vertically. Every card after the first gets the spacing
            // dimension as its top margin.
            val spacing = rootView.context.resources.getDimensionPixelOffset(R.dimen.pf_home_product_grid_card_spacing)
            rootView.orientation = LinearLayout.VERTICAL
            val layoutId = R.layout.pf_home_product_grid_list_item_small
            card1 = LayoutInflater.from(rootView.context).inflate(layoutId, rootView, false).also {
                rootView.addView(it)
            }
            card2 = LayoutInflater.from(rootView.context).inflate(layoutId, rootView, false).also {
                (it.layoutParams as? LinearLayout.LayoutParams)?.topMargin = spacing
                rootView.addView(it)
            }
            if (type == TYPE_MULTI_CARD_THREE) {
                card3 = LayoutInflater.from(rootView.context).inflate(layoutId, rootView, false).also {
                    (it.layoutParams as? LinearLayout.LayoutParams)?.topMargin = spacing
                    rootView.addView(it)
                }
            }
            return rootView
        }
    }

    class ProductGridContentListPadAdapter : ProductGridContentListAdapter() {

        /**
         * Ignores gridType and cardType, so the pad list never creates multi-card holders.
         */
        override fun getItemViewType(position: Int): Int {
            // 平板默认用中号卡片
            return TYPE_MIDDLE_ITEM
        }

        override fun configWidthBeforeBind(holder: BaseProductGridViewHolder) {
            holder.itemView.setBackgroundResource(R.drawable.pf_home_card_standard_bg)
            // Sets the reused view's width on its existing layout params before every bind.
            holder.itemView.layoutParams.width = holder.itemView.context.resources.getDimensionPixelSize(R.dimen.pf_home_grid_item_pad_width)
        }
    }

    companion object {
        /**
         * The numbers are the ids returned by getItemViewType and matched in onCreateViewHolder.
         */
        const val TYPE_SMALL_ITEM = 5

        const val TYPE_MIDDLE_ITEM = 4

        const val TYPE_LARGE_ITEM = 3

        const val TYPE_MULTI_CARD_TWO = 2

        const val TYPE_MULTI_CARD_THREE = 1
    }
}
