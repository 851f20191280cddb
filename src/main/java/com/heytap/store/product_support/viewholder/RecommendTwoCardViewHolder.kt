/*
 * Binds one product to the two-column card layout and adds the shared feedback mask. The mask
 * opens from the "more" button and also on a long press when showNoInterested is true. While the
 * mask is shown the goods label is hidden. The label returns only if the view model marks it
 * visible.
 */
package com.heytap.store.product_support.viewholder

import android.content.Context
import android.view.View
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.databinding.PfProductRecomendTwoCardItemBinding
import com.heytap.store.product_support.viewmodel.RecommendCardViewModel
import com.heytap.store.sdk.R

class RecommendTwoCardViewHolder @JvmOverloads constructor(val binding: PfProductRecomendTwoCardItemBinding, private var showNoInterested:Boolean = false) : RecommendCardBaseViewHolder(binding.root) {

    override var layoutId = R.layout.pf_product_recommend_two_card_mask_view

    init {
        binding.pfProductRecommendCardBtnMore.setOnClickListener {
            showMaskView(it.context)
        }
        // The long press is always consumed by returning true, even when the mask is disabled.
        // This means no other long-click handling runs.
        itemView.setOnLongClickListener(View.OnLongClickListener {
            if(showNoInterested){  //是否支持不感兴趣
               showMaskView(it.context)
            }
            return@OnLongClickListener  true
        })
    }

    override fun setContent(data: RecommendProductCardInfoBean) {
        super.setContent(data)
        // A new view model is created on each bind. Its placeholderLabelVis is what hideMaskView
        // checks.
        binding.viewModel = RecommendCardViewModel(data, showNoInterested)
        //图片
        ImageLoader.load(data.picUrl)
            .placeholder(R.drawable.pf_product_product_detail_placeholder_image)
            .into(binding.pfProductRecommendCardProductImage)
        // Bindings are applied straight away, so a recycled card does not show the old product's
        // values.
        binding.executePendingBindings()
    }

    /**
     * 蒙层加载
     */
    override fun showMaskView(context:Context) {
        super.showMaskView(context)
        //蒙层显示时隐藏商品标签
        if (binding.tvGoodsLabel.visibility == View.VISIBLE){
            binding.tvGoodsLabel.visibility = View.GONE
        }
    }

    /**
     * 隐藏蒙层
     */
    override fun hideMaskView() {
        super.hideMaskView()
        // The label is made visible only when the view model says so. A label that was hidden
        // before the mask opened stays hidden.
        if (binding.viewModel?.placeholderLabelVis == View.VISIBLE){
            binding.tvGoodsLabel.visibility = View.VISIBLE
        }
    }
}
