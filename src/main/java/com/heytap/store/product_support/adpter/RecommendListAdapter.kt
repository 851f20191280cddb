/*
 * Lists recommended product cards in a BaseQuickAdapter, inflating the one-card layout when
 * cardType is 2 and the two-card layout otherwise. Each created holder gets a click listener that
 * hides any mask shown on its parent, navigates to the card link, stores the transparent data and
 * reports an ad click. Each bind sets the optional background, fills the card and registers
 * exposure reporting. Reporting happens only after setReportData has supplied report data.
 * onItemRemoveCallback and isShowNoInterestedButton must be set before holders are created,
 * because they are copied into each holder at that point.
 */
package com.heytap.store.product_support.adpter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.base.widget.view.FooterLoadMoreView
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.data.RecommendReportData
import com.heytap.store.product_support.databinding.PfProductRecomendOneCardItemBinding
import com.heytap.store.product_support.databinding.PfProductRecomendTwoCardItemBinding
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product_support.util.recommendAdClick
import com.heytap.store.product_support.util.recommendExposure
import com.heytap.store.product_support.viewholder.RecommendCardBaseViewHolder
import com.heytap.store.product_support.viewholder.RecommendOneCardViewHolder
import com.heytap.store.product_support.viewholder.RecommendTwoCardViewHolder
import com.heytap.store.product_support.widget.ExposureConstraintLayout
import com.heytap.store.sdk.R

open class RecommendListAdapter @JvmOverloads constructor(
    var cardType: Int = 1
) : BaseQuickAdapter<RecommendProductCardInfoBean, RecommendCardBaseViewHolder>(0) {
    @ColorInt
    var noMoreColor = 0
    /**
     * When non-null, convert paints every bound item's background with this colour.
     */
    var itemBgColor: Int? = null
    var loadMoreView : FooterLoadMoreView? = null
    private var tabTitle : String = ""
    private var reportData: RecommendReportData? = null
    var needEmptyLoadView = true
    var onItemRemoveCallback: ((Int) -> Unit)? = null

        /**
         * Report data is read both when holders are created and when they are bound, so holders
         * created before this call get no module data.
         */
        fun setReportData(staticData: RecommendReportData?, tabTitle: String = "") {
        this.tabTitle = tabTitle
            this.reportData = staticData
    }

    override fun convert(holder: RecommendCardBaseViewHolder, item: RecommendProductCardInfoBean) {
        itemBgColor?.apply { holder.itemView.setBackgroundColor(this) }
        holder.setContent(item)
        // Stays null for any other holder type, and recommendExposure then receives null.
        var layout: ExposureConstraintLayout? = null
        when (holder) {
            is RecommendOneCardViewHolder -> {
                layout = holder.binding.exposureLayout
            }
            is RecommendTwoCardViewHolder -> {
                layout = holder.binding.exposureLayout
            }
        }

        // Exposure is registered only when report data exists, with the holder's adapter position
        // as a string.
        reportData?.let { it1 ->
            recommendExposure(layout,
                holder.adapterPosition.toString(),
                item, it1, tabTitle)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): RecommendCardBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val recommendViewHolder: RecommendCardBaseViewHolder
        if (cardType == 2) {
            // Inflated with a null parent, so no layout params from the RecyclerView are applied
            // at inflation.
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.pf_product_recomend_one_card_item, null, false)
            recommendViewHolder = RecommendOneCardViewHolder(
                binding as PfProductRecomendOneCardItemBinding,
                isShowNoInterestedButton
            )
        } else {
            val binding: ViewDataBinding =
            DataBindingUtil.inflate(inflater, R.layout.pf_product_recomend_two_card_item, null, false)
            recommendViewHolder = RecommendTwoCardViewHolder(
                binding as PfProductRecomendTwoCardItemBinding,
                isShowNoInterestedButton
            )
        }
        onItemRemoveCallback?.apply { recommendViewHolder.onItemRemoveCallback = this }
        // A click first clears a mask holder stored as the parent view's tag. It then acts on the
        // holder's current data and skips navigation and reporting if that data is null.
        recommendViewHolder.itemView.setOnClickListener { view ->
            ((view.parent as? View)?.takeIf { it.tag is RecommendCardBaseViewHolder })
                .let {
                    (it?.tag as? RecommendCardBaseViewHolder)?.hideMaskView()
                    it?.setTag(null)
                }
            recommendViewHolder.data?.let {data ->
                navigation(data.link, view.context)
                SensorsBean.setTransparent(data.transparent)
                reportData?.let {
                    recommendAdClick(
                        recommendViewHolder.adapterPosition.toString(), data, it, tabTitle)
                }
            }
        }.let {
            reportData?.let { recommendViewHolder.setReportData(it.moduleName, it.sectionId, it.moduleCode) }
            recommendViewHolder.isShowNoInterestedButton = isShowNoInterestedButton
            return recommendViewHolder
        }
    }

    override fun onBindViewHolder(holder: RecommendCardBaseViewHolder, position: Int) {
        // 546 is the item view type of the load-more footer
        if (noMoreColor != 0 && holder.itemViewType == 546) {
            // A non-zero noMoreColor recolours the footer text each time the footer is bound; 0
            // keeps the footer's own colour.
            loadMoreView?.setTextColor(noMoreColor)
        }
        super.onBindViewHolder(holder, position)
    }


    /**
     * 是否显示不感兴趣按钮
     */
    var isShowNoInterestedButton = false
}
