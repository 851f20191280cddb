/*
 * Lists insurance service groups, each shown as a row of checkable tags, and keeps one selection
 * list shared by all rows. A tag tap toggles the tag and updates that list by sku type. It then
 * drops conflicting types from other rows, rebinds the tapped row and hands the list to
 * onSelectChangeListener. Each rebind rebuilds the tags from the list and titles the row with the
 * checked sku's short description.
 */
package com.heytap.store.product.productdetail.adapter

import androidx.databinding.ViewDataBinding
import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.databinding.DataBindingUtil
import com.heytap.store.base.core.util.deeplink.DeepLinkInterpreter
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.databinding.PfProductProductDetailItemInsuranceSelectBinding
import com.heytap.store.product.databinding.PfProductProductDetailItemInsuranceSelectTagBinding
import com.heytap.store.product.productdetail.adapter.holder.ItemViewHolder
import com.heytap.store.product.productdetail.data.InsuranceServiceBean
import com.heytap.store.product.productdetail.data.ServicesSkuBean
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.SpaceSpan
import com.heytap.store.product.productdetail.utils.changeAlpha
import com.heytap.store.product.productdetail.utils.darkColor
import com.heytap.store.sdk.R

class InsuranceSelectAdapter : RecyclerListAdapter<InsuranceServiceBean>() {

    /**
     * Shared by every row and matched by type: any selected sku with the same type as a tag makes
     * that tag show as checked.
     */
    var mCurrentSelect: MutableList<ServicesSkuBean> = mutableListOf()

    /**
     * Receives the live selection list itself after each tap, not a copy.
     */
    var onSelectChangeListener: (list: List<ServicesSkuBean>) -> Unit = {}

    override fun getItemLayoutId(position: Int): Int =
        R.layout.pf_product_product_detail_item_insurance_select

    override fun onBindItemView(vh: ItemViewHolder<ViewDataBinding>, i: Int) {
        val binding = vh.binding as PfProductProductDetailItemInsuranceSelectBinding
        val bean = get(i)
        binding.data = bean
        // Tags are inflated with attachToRoot true, so each bind appends to the flexbox; clearing
        // first keeps a rebind from doubling the tags.
        binding.flexboxLayout.removeAllViews()
        var checkedSku: ServicesSkuBean? = null
        bean.detail.forEach { servicesSku ->
            val tagBinding: PfProductProductDetailItemInsuranceSelectTagBinding =
                DataBindingUtil.inflate(
                    itemInflater,
                    R.layout.pf_product_product_detail_item_insurance_select_tag,
                    binding.flexboxLayout,
                    true
                )
            tagBinding.tagView.data = servicesSku
            tagBinding.tagView.isChecked = mCurrentSelect.any { x -> x.type == servicesSku.type }
            if (tagBinding.tagView.isChecked) {
                // If several tags in a row are checked, the last one wins for the title and for
                // the description link.
                checkedSku = servicesSku
            }
            tagBinding.tagView.setOnClickListener {
                // toggle() flips the check state first, so the branch below reads the new state.
                tagBinding.tagView.toggle()
                if (tagBinding.tagView.isChecked) {
                    mCurrentSelect.add(servicesSku)
                    removeRepelType(servicesSku)
                } else {
                    // Deselecting removes every selected sku of this type, not only this object.
                    mCurrentSelect.removeAll { x -> x.type == servicesSku.type }
                }
                // Rebinding the row rebuilds its tags and title from the updated list; the
                // listener runs after any conflicting rows have already been cleared.
                notifyItemChanged(i)
                onSelectChangeListener(mCurrentSelect)
            }
        }
        binding.tvInsuranceDes.setOnClickListener { view ->
            val sku = checkedSku ?: bean.detail.getOrNull(0)
            ProductDetailDataReport.productPageClick(
                "服务介绍",
                sku?.name ?: "",
                "",
                ProductDetailDataReport.page
            )
            val deepLink = DeepLinkInterpreter(sku?.detailUrl)
            deepLink.operate(view.context as Activity, null)
        }
        // With no checked sku the title is the plain name; otherwise it is the name, a 6 dp
        // SpaceSpan, then the short description, each colored through darkColor with white or
        // black at 85% or 55% alpha.
        if (checkedSku == null) {
            binding.tvTitle.text = bean.name
        } else {
            binding.tvTitle.text = SpannedString(SpannableStringBuilder().apply {
                val nameSpan = ForegroundColorSpan(
                    binding.tvTitle.context.darkColor(
                        Color.WHITE,
                        Color.BLACK.changeAlpha(0.85f)
                    )
                )
                // Each span runs from the length before an append to the length after it; for name
                // "AB" and shortDesc "xyz" the spans cover 0..2, 2..4 and 4..7.
                var length = length
                append(bean.name)
                setSpan(nameSpan, length, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                checkedSku?.shortDesc?.let {
                    // A null or empty short description leaves only the colored name, with no
                    // spacer.
                    if (it.isNotEmpty()) {
                        val spaceSpan = SpaceSpan(SizeUtils.dp2px(6))
                        length = this.length
                        append("间距")
                        setSpan(spaceSpan, length, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                        val descSpan = ForegroundColorSpan(
                            binding.tvTitle.context.darkColor(
                                Color.WHITE,
                                Color.BLACK.changeAlpha(0.55f)
                            )
                        )
                        length = this.length
                        append(it)
                        setSpan(descSpan, length, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            })
        }
    }

    // Deselects services whose type conflicts with the newly selected one
    private fun removeRepelType(bean: ServicesSkuBean) {
        // Scans every row, not only the tapped one, and clears selected skus whose type is in the
        // new sku's repel list; once a type is removed, later skus of that type no longer match,
        // so each row refreshes once per conflicting type.
        val repelTypeList = bean.getRepelTypeList()
        data.forEachIndexed { index, insuranceServiceBean ->
            insuranceServiceBean.detail.run {
                forEach {
                    if (repelTypeList.contains(it.type)) {
                        if (mCurrentSelect.any { x -> x.type == it.type }) {
                            mCurrentSelect.removeAll { x -> x.type == it.type }
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }


    override fun release() {
    }
}
