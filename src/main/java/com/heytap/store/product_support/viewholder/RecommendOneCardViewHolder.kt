/*
 * Binds one product to the single-column card layout and opens the shared feedback mask from the
 * card's "more" button. While the mask is shown the goods label is hidden. It is made visible
 * again only if the bound view model says the label should show.
 */
package com.heytap.store.product_support.viewholder

import android.content.Context
import android.view.View
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.databinding.PfProductRecomendOneCardItemBinding
import com.heytap.store.product_support.viewmodel.RecommendCardViewModel
import com.heytap.store.sdk.R

class RecommendOneCardViewHolder @JvmOverloads constructor(val binding: PfProductRecomendOneCardItemBinding, private var showNoInterested:Boolean = false) : RecommendCardBaseViewHolder(binding.root) {

    override var layoutId = R.layout.pf_product_recommend_one_card_mask_view

    init {
        binding.pfProductRecommendCardBtnMore.setOnClickListener {
            // The mask needs a Context to inflate, so the clicked view's context is passed on.
            showMaskView(it.context)
        }
    }

    override fun setContent(data: RecommendProductCardInfoBean) {
        super.setContent(data)
        // showNoInterested is fixed when the holder is built and passed into each new view model.
        binding.viewModel = RecommendCardViewModel(data, showNoInterested)
        //图片
        ImageLoader.load(data.picUrl)
            .placeholder(R.drawable.pf_product_product_detail_placeholder_image)
            .into(binding.pfProductRecommendCardProductImage)
        // Applies the binding at once, so a recycled holder does not briefly show the previous
        // product.
        binding.executePendingBindings()
    }

    /**
     * 蒙层加载
     */
    override fun showMaskView(context: Context) {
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
        // The label reappears only when the view model marks it visible. A label that was GONE
        // before the mask stays GONE.
        if (binding.viewModel?.placeholderLabelVis == View.VISIBLE){
            binding.tvGoodsLabel.visibility = View.VISIBLE
        }
    }
}
