/*
 * Shows a row of product cards in a RecyclerView, one card per HomeItemDetail, with every position
 * using the single view type passed to the constructor. setDataList replaces the whole list. On
 * each bind of a ProductCardViewHolder, three layout flags are first recomputed across the entire
 * list, and then the item is bound and its exposure is reported. The bind step stores the item's
 * position in the view's tag, and the shared click listener reads that tag back to report the
 * click and open the item's link. A click on a view that was never bound is therefore ignored.
 */
package com.heytap.store.homemodule.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.base.core.util.NullObjectUtil
import com.heytap.store.base.core.util.statistics.bean.StatisticsBean
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.viewholder.ProductCardViewHolder
import com.heytap.store.homemodule.adapter.viewholder.SingleProductCardViewHolder
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.clickGoodsDataReport
import com.heytap.store.homemodule.statistics.exposeDataReportForRecommend
import com.heytap.store.homemodule.utils.DataUtil
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.sdk.R

/**
 * viewType is returned by getItemViewType for every position, so each card in one adapter gets the
 * same layout; spanCount defaults to 3 cards per line.
 */
open class HorMultiGoodsAdapter(
        var context: Context,
        val viewType: Int,
        var spanCount: Int = 3,
        val isPad: Boolean,
        var tabName: String = "",
        var omsId: String = ""
)
    : RecyclerView.Adapter<BaseRViewHolder<HomeItemDetail>>() {

    companion object {
        const val TAG = "HorMultiGoodsAdapter"
    }

    /**
     * Entries may be null, and a null entry is skipped both when binding and when clicked.
     */
    private var itemDetails: ArrayList<HomeItemDetail?> = ArrayList()
    var isSimpleStyle = true
    var moduleName: String = ""
    var productClassId: String = ""
    /**
     * Copies the given entries into the adapter's own list and redraws every position, so later
     * adds or removes on the caller's list are not seen.
     */
    fun setDataList(list: List<HomeItemDetail?>) {
        itemDetails.clear()
        itemDetails.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseRViewHolder<HomeItemDetail>, i: Int) {
        // Returns without binding, so the holder keeps whatever it showed before.
        if (NullObjectUtil.isNullOrEmptyOrIndexOut(itemDetails, i)) {
            return
        }
        with(holder) {
            // Read back by onClickListener as the item's position.
            itemView.tag = i
            if (holder is ProductCardViewHolder) {
                // The line size used to group items: on pad it is the whole list (8 items gives
                // 8), otherwise spanCount. The three passes below run over the whole list on every
                // bind, not only position i.
                var countInLine = if (isPad) itemDetails.size else spanCount
                // The predicate decides from each item whether it has an activity list, and the
                // setter writes the result as needDiscountLayout.
                DataUtil.preSetIfNeedLayoutFlagVer(countInLine, itemDetails as List<HomeItemDetail>,
                    {
                        it?.goodsForm?.activityList?.isNotEmpty() == true
                    },
                    { item, need ->
                        item.goodsForm?.needDiscountLayout = need
                    })

                DataUtil.preSetIfNeedLayoutFlagVer(countInLine, itemDetails as List<HomeItemDetail>,
                    {
                        !TextUtils.isEmpty(it?.goodsForm?.heytapInfo)
                    },
                    { item, need ->
                        item.goodsForm?.needHeyTapLayout = need
                    })

                // The predicate can only be true in the two-column layout, so needExtendLayout is
                // false whenever spanCount is not 2.
                DataUtil.preSetIfNeedLayoutFlagVer(countInLine, itemDetails as List<HomeItemDetail>,
                    {
                        (spanCount == 2) && it?.goodsForm?.extendList?.isNotEmpty() == true
                    },
                    { item, need ->
                        item.goodsForm?.needExtendLayout = need
                    })
            }
            // A null entry gets no bindData call and no exposure report.
            val data = itemDetails[i]
            data?.let {
                holder.bindData(data)
                val itemView = holder.itemView
                exposeDataReportForRecommend(
                    it, itemView, i, tabName,
                    moduleName,
                    productClassId
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRViewHolder<HomeItemDetail> {
        // The viewType parameter hides the constructor property of the same name. Any value other
        // than the two cases falls through to the default card below.
        when (viewType) {
            // multi-column product cards
            811 -> {
                val adaptiveLayoutRes =
                    if (isSimpleStyle) R.layout.pf_home_hor_simple_products_item else
                        R.layout.pf_home_hor_standard_products_item
                LayoutInflater.from(parent.context).inflate(adaptiveLayoutRes, parent, false).let {
                    if (isPad) {
                        // On pad the card stretches to the parent's height instead of the layout's
                        // own height.
                        it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    // Simple style with two columns uses 1, and every other combination uses 2.
                    val largeIconLayout = if (isSimpleStyle && spanCount == 2) 1 else 2
                    return@onCreateViewHolder ProductCardViewHolder(
                        it,
                        spanCount,
                        isSimpleStyle,
                        largeIconLayout,
                        isPad
                    )
                        .apply { itemView.setOnClickListener(onClickListener) }
                }
            }
            // single product card
            813 -> {
                LayoutInflater.from(parent.context).inflate(R.layout.pf_home_hor_product_layout, parent, false)
                    .let {
                        return SingleProductCardViewHolder(it).apply {
                            itemView.setOnClickListener(onClickListener)
                        }
                    }
            }
        }
        // For the default case, the simple-style layout is used and the holder relies on its own
        // default style arguments.
        LayoutInflater.from(parent.context).inflate(R.layout.pf_home_hor_simple_products_item, parent, false).let {
            if (isPad) {
                it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            return ProductCardViewHolder(it, spanCount, isPad = isPad)
                .apply {
                    itemView.setOnClickListener(onClickListener)
                }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun getItemCount(): Int = itemDetails.size

    /**
     * One listener is shared by all holders and locates its item only through the view's position
     * tag.
     */
    private val onClickListener = View.OnClickListener { v ->
        val tag = v.tag
        var index: Int? = tag as? Int
        // a missing position tag is mapped past the end so the click is ignored
        if (index == null) {
            index = itemDetails.size
        }
        if (index >= itemDetails.size) {
            return@OnClickListener
        }

        val itemDetail = itemDetails[index]
        itemDetail?.let {
            StatisticsBean("301108", "802")
                .setPageCode("0")
                .setCardCode(productClassId)
                .setItemPos(index.toString())
                .setItemId(itemDetail.id.toString())
                .statistics()
            clickGoodsDataReport(v.context, it, tabName, moduleName, productClassId)
            // Requires the adapter's context to be an Activity; the link comes from the clicked
            // item.
            jumpDeepLink(context as Activity, it.link)
        }
    }
}
