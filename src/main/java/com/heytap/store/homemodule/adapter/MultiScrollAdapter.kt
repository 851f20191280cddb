/*
 * Shows a horizontally scrolled strip of either image items or product cards, chosen for all items
 * by iType. setData cuts the list down to a whole number of rows of rowCount items. For product
 * content it then sets the discount-layout flag once per data set, before redrawing. Binding
 * stores each position in the view's tag, and the shared click listener uses that tag to report
 * the click and follow the item's link. rowCount must be set before setData and must not be zero.
 */
package com.heytap.store.homemodule.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.NullObjectUtil
import com.heytap.store.base.core.util.statistics.bean.StatisticsBean
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.viewholder.ProductCardViewHolder
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.clickGoodsDataReport
import com.heytap.store.homemodule.statistics.exposeDataReportForRecommend
import com.heytap.store.homemodule.utils.DataUtil
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.sdk.R

/**
 * iType, not the viewType argument, picks the layout in onCreateViewHolder, so one adapter shows
 * only one kind of content.
 */
class MultiScrollAdapter(
        var context: Context,
        var iType: Int = TYPE_CONTENT_PRODUCT,
        var tabName: String = "",
        var omsId: String = "",
        var sectionId: String = ""
) : RecyclerView.Adapter<BaseRViewHolder<HomeItemDetail>>() {

    companion object {
        const val TAG = "MultiScrollAdapter"

        const val TYPE_CONTENT_IMAGE = 0       //图片类内容
        const val TYPE_CONTENT_PRODUCT = 1     //商品卡片类内容
    }

    private val datas = ArrayList<HomeItemDetail>()
    /**
     * Used as a divisor in setData, so a value of 0 makes that call throw ArithmeticException.
     */
    var rowCount = 1
    var moduleName: String = ""
    var productClassId: String = ""

    fun setData(list: List<HomeItemDetail>) {
        var dataList = list
        // Drops the incomplete last row: with 7 items and rowCount 2, last is 1 and the first 6
        // items are kept.
        if (dataList.size % rowCount != 0) {
            val last = dataList.size % rowCount
            // subList is only a view of the caller's list; the addAll below copies its items into
            // datas.
            dataList = dataList.subList(0, dataList.size - last)
        }
        datas.clear()
        datas.addAll(dataList)

        //for product preset
        if (iType == TYPE_CONTENT_PRODUCT) {
            // The flags are computed here once per data set, so they must be reset by calling
            // setData again if rowCount changes.
            preSetData()
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseRViewHolder<HomeItemDetail>, i: Int) {
        // Positions outside datas are skipped without binding or reporting exposure.
        if (NullObjectUtil.isIndexInOfBounds(datas, i)) {
            holder.itemView.tag = i
            holder.bindData(datas[i])
            exposeDataReportForRecommend(
                datas[i],
                holder.itemView,
                i,
                tabName,
                moduleName,
                productClassId
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRViewHolder<HomeItemDetail> {
        return if (iType == TYPE_CONTENT_IMAGE) {
            LayoutInflater.from(parent.context).inflate(R.layout.pf_home_multi_scroll_image_item, parent, false).let {
                ImageViewHolder(it)
            }
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.pf_home_scroll_products_layout, parent, false).let {
                val layoutParams = it.layoutParams
                // Each product card has a fixed width of 100dp, and its height fills the strip.
                layoutParams.width = DisplayUtil.dip2px(100f)
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = layoutParams

                ProductCardViewHolder(it, 3)
            }
        }.apply { itemView.setOnClickListener(onClickListener) }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    private fun preSetData() {
        // The predicate marks items with a non-empty activity list, and the setter stores the
        // per-item flag from preSetIfNeedLayoutFlagHor as needDiscountLayout.
        DataUtil.preSetIfNeedLayoutFlagHor(rowCount, datas,
            {
                it?.goodsForm?.activityList.isNullOrEmpty().not()
            },
            { item, need ->
                item?.goodsForm?.needDiscountLayout = need
            })
    }

    private val onClickListener = View.OnClickListener { v ->
        val tag = v.tag
        var index: Int? = tag as? Int
        // a missing position tag is mapped past the end so the click is ignored
        if (index == null) {
            // Setting index to datas.size makes the check below return, so a view without a tag
            // does nothing.
            index = datas.size
        }
        if (index >= datas.size) {
            return@OnClickListener
        }
        // datas holds only non-null items, so no null check is needed here.
        val goods = datas[index]
        StatisticsBean("301108", "802")
            .setPageCode("0")
            .setCardCode(productClassId)
            .setItemPos(index.toString())
            .setItemId(goods.id.toString())
            .statistics()
        clickGoodsDataReport(
            v.context, goods, tabName, moduleName,
            productClassId
        )
        // Requires the adapter's context to be an Activity.
        jumpDeepLink(context as Activity, goods.link)
    }
}
