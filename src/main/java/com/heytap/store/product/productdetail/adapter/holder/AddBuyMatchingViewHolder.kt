package com.heytap.store.product.productdetail.adapter.holder

import android.graphics.Color
import androidx.core.text.buildSpannedString
import androidx.core.text.strikeThrough
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.heytap.store.product.businessbase.data.newdata.AdditionGoodsInfo
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.common.utils.DecimalFormatUtils
import com.heytap.store.product.databinding.PfProductProductDetailItemAddBuyMatchingBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.changeAlpha
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.utils.setDarkColor
import com.heytap.store.sdk.R

/**
 * One matching add-on item. Whether it is selected is held in `isCheck`, which starts as false.
 */
class AddBuyMatchingViewHolder(
    var bean: AdditionGoodsInfo
) : ViewHolderProxy {

    val isCheck = MutableLiveData(false)
    /**
     * Runs after every toggle, once `isCheck` already holds the new value. It does nothing unless
     * replaced.
     */
    var checkAction:()->Unit = {}

    private fun initView(binding: PfProductProductDetailItemAddBuyMatchingBinding) {
        val context = binding.root.context
        binding.container.noFastClickListener {
            // Navigation and the click report both happen only when the link is non-empty.
            bean.link?.takeIf { it.isNotEmpty() }?.let {
                it.navigation(context)
                ProductDetailDataReport.elementClick(
                    "300",
                    "商品详情页",
                    "33",
                    "",
                    "02",
                    "3003302",
                    "超值搭配商品点击"
                )
            }
        }
        binding.tvTitle.setDarkColor(
            Color.WHITE.changeAlpha(0.85f),
            Color.BLACK.changeAlpha(0.85f)
        )
        binding.tvPrice.setDarkColor(
            Color.WHITE.changeAlpha(0.85f),
            Color.BLACK.changeAlpha(0.85f)
        )
        binding.tvPrice2.setDarkColor(
            Color.WHITE.changeAlpha(0.3f),
            Color.BLACK.changeAlpha(0.3f)
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailItemAddBuyMatchingBinding> {
            // Listeners and colours are reapplied on every bind.
            initView(this)
            checkView.setOnClickListener {
                // Both false and null become true, and true becomes false.
                isCheck.value = isCheck.value == false
                checkAction()
                ProductDetailDataReport.elementClick(
                    "300",
                    "商品详情页",
                    "33",
                    "",
                    "01",
                    "3003301",
                    "超值搭配点击"
                )
            }

            tvPrice.text = "￥" + DecimalFormatUtils.priceFormat(bean.price, false)
            // The struck-through original price is set even when the gap check below hides it.
            tvPrice2.text = buildSpannedString {
                append("￥")
                strikeThrough {
                    append(DecimalFormatUtils.priceFormat(bean.originalPrice, false))
                }
            }
            // A missing price counts as 0. For example, original 199.0 and price 149.0 give a gap
            // of 50.0. A gap of zero or less hides both the struck-through price and the savings
            // text.
            val priceGap = (bean.originalPrice ?: 0.0) - (bean.price ?: 0.0)
            if (priceGap <= 0) {
                tvPrice2.isVisible = false
                tvPrice3.isVisible = false
            } else {
                tvPrice2.isVisible = true
                tvPrice3.isVisible = true
                tvPrice3.text = "搭配省${DecimalFormatUtils.priceFormat(priceGap, false)}元"
            }


        }
    }

    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_item_add_buy_matching
}
