/*
 * Lays out one SKU attribute group as a wrapping row of SkuItemView chips, one for each entry in
 * skuBean.list, with each chip showing its entry's status. A tap leaves the chip unchanged and
 * sends the row position, the entry's value and the opposite of its checked state to
 * checkListener. Chips change only after skuBean is updated and the item is bound again.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.google.android.flexbox.FlexboxLayout
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.databinding.PfProductProductDetailItemNewSkuBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.data.SkuBean
import com.heytap.store.product.productdetail.widget.newsku.SkuItemView
import com.heytap.store.product.productdetail.widget.newsku.SkuStatus
import com.heytap.store.sdk.R

class NewSkuViewHolder(var skuBean: SkuBean) : ViewHolderProxy {


    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_item_new_sku

    var checkListener: ( position: Int, value: String,  isChecked: Boolean) -> Unit = { position: Int,  value: String,  isChecked: Boolean -> }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {


        holder.bind<PfProductProductDetailItemNewSkuBinding> { binding ->
            binding.flexboxLayout.removeAllViews()
            skuBean.list.forEach {
                val skuItemView = SkuItemView(binding.flexboxLayout.context)
                val layoutParams = FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // 6 dp on the start, end and bottom edges keeps chips apart when the flexbox wraps
                // onto new lines.
                layoutParams.marginStart = SizeUtils.dp2px(6f)
                layoutParams.marginEnd = SizeUtils.dp2px(6f)
                layoutParams.bottomMargin = SizeUtils.dp2px(6f)
                skuItemView.layoutParams = layoutParams
                skuItemView.skuAttribute = it
                skuItemView.status = it.status

                skuItemView.setOnClickListener { _ ->
                    val isChecked = it.status == SkuStatus.Selected || it.status ==SkuStatus.SelectedOutOfStock

                    checkListener(position, it.value ?: "", !isChecked)
                }

                binding.flexboxLayout.addView(skuItemView)

            }
        }

    }
}
