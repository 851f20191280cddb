/*
 * Binds the offer rows of the stay dialog from ActivityInfo items: onBindItemView picks between an
 * image variant and a text variant by type, and setPriceText shrinks a leading currency sign in
 * the text variant.
 */
package com.heytap.store.product.productdetail.adapter

import androidx.databinding.ViewDataBinding
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.DisplayMetrics
import android.view.View
import com.heytap.store.base.core.data.ActivityInfo
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.product.databinding.PfProductProductStayDialogPreferentialInfoItemBinding
import com.heytap.store.product.productdetail.adapter.holder.ItemViewHolder
import com.heytap.store.product.productdetail.utils.setRectRadius
import com.heytap.store.sdk.R
import java.util.regex.Matcher
import java.util.regex.Pattern

class ProductPleaseStayDialogPreferentialInfoAdapter : RecyclerListAdapter<ActivityInfo>() {

    override fun release() {
    }

    /**
     * All optional views are hidden first because a recycled holder keeps the visibility from its
     * previous row; each branch then shows only its own views.
     */
    override fun onBindItemView(vh: ItemViewHolder<ViewDataBinding>, position: Int) {
        val binding = vh.binding as PfProductProductStayDialogPreferentialInfoItemBinding
        val resources = Resources.getSystem()
        val dm: DisplayMetrics = resources.displayMetrics
        // 10 dp radius, converted with the system display density rather than the view's own
        // resources.
        binding.contentContainer.setRectRadius(10 * dm.density)
        binding.contentTv.setVisibility(View.GONE)
        binding.contentIv.setVisibility(View.GONE)
        binding.complimentaryTv.setVisibility(View.GONE)
        val data = this.data[position]

        // Complimentary rows show the image and desc in complimentaryTv; every other type shows
        // desc in contentTv through setPriceText.
        if (data.type == PleaseStayDialogPreferentialInfoType.COMPLIMENTARY.value) {
            binding.contentIv.setVisibility(View.VISIBLE)
            binding.complimentaryTv.setVisibility(View.VISIBLE)
            binding.titleTv.text = data.title ?: ""
            ImageLoader.load(data.url ?: "").into(binding.contentIv)
            binding.complimentaryTv.text = data.desc
        } else {
            binding.contentTv.setVisibility(View.VISIBLE)
            binding.titleTv.text = data.title ?: ""
            binding.contentTv.text = setPriceText(data.desc)
        }
    }

    /**
     * Null or empty input gives an empty string, and text not starting with one of the two
     * currency signs comes back unchanged; otherwise only the first character is drawn at 58%
     * size, so for the sign followed by 199 only the sign shrinks.
     */
    private fun setPriceText(content: String?): CharSequence {
        if (content.isNullOrEmpty()) return ""
        val pattern: Pattern =
            Pattern.compile("^[\u00A5\uFFE5].*")
        val matcher: Matcher = pattern.matcher(content)
        if (!matcher.matches()) return content
        val style = SpannableStringBuilder(content)
        //价格是“￥”或“¥”的情况，&#xffe5; ￥   &#00a5 ¥
        style.setSpan(RelativeSizeSpan(0.58f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return style
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.pf_product_product_stay_dialog_preferential_info_item
    }
}
