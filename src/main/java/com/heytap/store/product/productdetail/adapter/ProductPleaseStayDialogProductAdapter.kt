/*
 * Binds recommended products in the stay dialog: each row gets image, title and price, reports
 * itself through exposureAction, and on tap calls clickAction before opening the item's link. Both
 * callbacks default to no-ops and can be replaced by the owner before rows are bound.
 */
package com.heytap.store.product.productdetail.adapter

import androidx.databinding.ViewDataBinding
import android.app.Activity
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.View
import com.heytap.store.base.core.data.RecommendGoodsDetailVo
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.product.businessbase.data.newdata.PriceInfo
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.businessbase.util.setPriceInfo
import com.heytap.store.product.databinding.PfProductProductStayDialogProductItemBinding
import com.heytap.store.product.productdetail.adapter.holder.ItemViewHolder
import com.heytap.store.product.productdetail.utils.setRectRadius
import com.heytap.store.sdk.R

class ProductPleaseStayDialogProductAdapter : RecyclerListAdapter<RecommendGoodsDetailVo>() {
    override fun release() {
    }

    var exposureAction: (view: View, vo: RecommendGoodsDetailVo, index: Int) -> Unit =
        { _, _, _ ->
        }

    var clickAction: (vo: RecommendGoodsDetailVo, index: Int) -> Unit =
        { _, _ ->
        }

    override fun onBindItemView(vh: ItemViewHolder<ViewDataBinding>, position: Int) {
        val binding = vh.binding as PfProductProductStayDialogProductItemBinding
        val data = this.data[position]
        // Runs on every bind, so a row that is scrolled away and rebound reports exposure again.
        exposureAction.invoke(binding.root, data, position)
        ImageLoader.load(data.url ?: "").into(binding.recentImage)
        // Copies the item's price fields into a new PriceInfo with an empty skuId; a missing
        // priceInfo leaves every field null.
        val price = PriceInfo(
            skuId = "",
            price = data.priceInfo?.price,
            marketPrice = data.priceInfo?.marketPrice,
            buyPrice = data.priceInfo?.buyPrice,
            prefix = data.priceInfo?.prefix,
            suffix = data.priceInfo?.suffix,
            currencyTag = data.priceInfo?.currencyTag
        )
        // Uses goodsSpuName when the display name is null or empty, and an empty string if both
        // are missing.
        binding.recentTitleTv.text =
            if (data.spuDisplayName.isNullOrEmpty()) data.goodsSpuName ?: "" else data.spuDisplayName
        binding.recommendCardPrice.setPriceInfo(
            price
        )
        // clickAction runs first; navigation follows only when the view's context is an Activity
        // and the item has a link.
        binding.constraintLayout.setOnClickListener {
            clickAction.invoke(data, position)
            (binding.constraintLayout.context as? Activity)?.let { act ->
                data.link?.navigation(act)
            }
        }
        val resources = Resources.getSystem()
        val dm: DisplayMetrics = resources.displayMetrics
        // 12 dp radius, converted with the system display density.
        binding.constraintLayout.setRectRadius(12 * dm.density)
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.pf_product_product_stay_dialog_product_item
    }
}
