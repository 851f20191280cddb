/*
 * Binds one recommended product card inside the recommendation grid and reports the card's
 * exposure and click events. The parent grid holder creates one instance per card and sets entity
 * and the host SKU and SPU ids before binding. onBindViewHolder installs a click listener through
 * noFastClickListener that navigates to the card link and sends the click event. It then registers
 * exposure on the card's exposure layout and fills in the label, name, image and price. Both
 * events carry the same recommendation fields, built in the same order.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.databinding.PfProductProductDetailItemRecommendForYouProductItemBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.widget.ExposureConstraintLayout
import com.heytap.store.sdk.R

class RecommendForYouProductItemViewHolder : ViewHolderProxy {

    /**
     * Must be assigned before onBindViewHolder runs, because every bind and every click reads it;
     * an unset lateinit throws on first access.
     */
    lateinit var entity: RecommendProductCardInfoBean
    /**
     * Holds the parent holder's bind position.
     */
    var page: Int = 0
    /**
     * SKU and SPU ids of the product whose detail page hosts this list, copied from the parent
     * holder; they are sent as addetail and attach in both events.
     */
    var mHostGoodsSkuId = ""
    var mHostGoodsSpuId = ""
    override fun getLayoutId(): Int =
        R.layout.pf_product_product_detail_item_recommend_for_you_product_item

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        // The listener reads entity when the click happens, and reports the position captured at
        // this bind as adPosition.
        holder.itemView.noFastClickListener {
            val link = entity.link
            navigation(link, holder.itemView.context)
            statisticsClick(position)
        }
        holder.bind<PfProductProductDetailItemRecommendForYouProductItemBinding> {
            statistics(exposureView, position)
            // The label shows only when the placeholder label has type 20 and non-empty
            // activityInfo; for example, type 20 with an empty activityInfo gives GONE.
            tvGoodsLabel.visibility =
                if (entity.placeholderLabel?.type == 20 &&
                    !entity.placeholderLabel?.activityInfo.isNullOrEmpty()
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // The text is set for type 20 whenever activityInfo is non-null, even if it is empty,
            // but the visibility above already hides it in that case.
            if (entity.placeholderLabel?.type == 20) {
                entity.placeholderLabel?.activityInfo?.let { activityInfo ->
                    tvGoodsLabel.text = activityInfo
                }
            }
            val label = entity.nameLabel
            val name = entity.title
            // With a non-empty name label, setRichTextWithUrl renders the label together with the
            // title; otherwise the title alone is shown.
            if (!TextUtils.isEmpty(label)) {
                tvName.setRichTextWithUrl(label, name)
            } else {
                tvName.text = name
            }
            // A null picture URL becomes an empty string, so the loader still gets a value and the
            // placeholder drawable applies.
            ImageLoader.load(data?.entity?.picUrl ?: "")
                .placeholder(R.drawable.pf_product_product_detail_placeholder_image)
                .into(productCardProductImage)
            tvPrice.update(
                leftPrice = entity.leftPrice,
                rightPrice = entity.rightPrice,
                prefix = entity.prefix,
                suffix = entity.suffix
            )
        }
    }

    /**
     * Builds the exposure bean and hands it to the exposure layout, which reports it under
     * storeapp_ad_exp.
     */
    private fun statistics(layout: ExposureConstraintLayout, position: Int) {
        // The static transparent value is set before the bean is built, the same as on the click
        // path.
        SensorsBean.transparent = entity.transparent
        val bean = SensorsBean().apply {
            setValue("module", "商详-为你推荐")
            setValue("item_id", entity.skuId.toString())
            setValue("item_type", "goods")
            setValue("weight", entity.weight)
            setValue("toolid", "00000")
            setValue("adPosition", position.toString())
            setValue("adName", entity.title)
            setValue("adId", entity.skuId.toString())
            setValue("addetail", mHostGoodsSkuId)
            setValue("attach", "商品")
            setValue("attach", mHostGoodsSpuId)
            setValue("item_id", entity.skuId.toString())
            setValue("item_type", "goods")
            setValue("weight", entity.weight)
            setValue("is_recommendation", true)
            setValue("attach2", "腰封")
            setValue("experiment_id", StatisticsUtil.getExperimentId())
            // Sets the static recommendation values with the fixed section id, which is also
            // written as section_id below, before attachCommonValue runs.
            SensorsBean.updateRecommendCommonValue(
                "rs_1727691",
                entity.sceneId,
                entity.expId,
                entity.strategyId,
                entity.retrieveId,
                entity.logId
            )
            setValue("section_id", "rs_1727691")
            attachCommonValue()
            setValue("transparent", entity.transparent)
        }
        layout.sensorsStatistics("storeapp_ad_exp", bean)
    }

    /**
     * GONE only when the activity list is null or empty and heytapInfo is empty; any activity or
     * any non-empty heytapInfo gives VISIBLE.
     */
    val discountVis: Int
        get() = if (entity.activityList.isNullOrEmpty() == true && entity.heytapInfo.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

    /**
     * Same fields as the exposure bean except experiment_id, and sent through StatisticsUtil as
     * storeapp_ad_clk rather than through the exposure layout.
     */
    private fun statisticsClick(position: Int) {
        SensorsBean.transparent = entity.transparent
        val bean = SensorsBean().apply {
            setValue("module", "商详-为你推荐")
            setValue("item_id", entity.skuId.toString())
            setValue("item_type", "goods")
            setValue("weight", entity.weight)
            setValue("toolid", "00000")
            setValue("adPosition", position.toString())
            setValue("adName", entity.title)
            setValue("adId", entity.skuId.toString())
            setValue("addetail", mHostGoodsSkuId)
            setValue("attach", "商品")
            setValue("attach", mHostGoodsSpuId)
            setValue("item_id", entity.skuId.toString())
            setValue("item_type", "goods")
            setValue("weight", entity.weight)
            setValue("is_recommendation", true)
            setValue("attach2", "腰封")
            SensorsBean.updateRecommendCommonValue(
                "rs_1727691",
                entity.sceneId,
                entity.expId,
                entity.strategyId,
                entity.retrieveId,
                entity.logId
            )
            setValue("section_id", "rs_1727691")
            attachCommonValue()
            setValue("transparent", entity.transparent)
        }
        StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
    }
}
