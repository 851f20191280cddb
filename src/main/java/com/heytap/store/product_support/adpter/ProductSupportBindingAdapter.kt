/*
 * Data binding adapters that push nullable bound values into store widgets: icon text, image
 * loading with a placeholder colour, a placeholder label, VIP discount tips, discount labels and
 * price text. Most adapters handle null input by substituting an empty string or 0, or by leaving
 * the view unchanged.
 */
package com.heytap.store.product_support.adpter

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.heytap.store.base.widget.view.OStoreGoodsLabelView
import com.heytap.store.base.widget.view.PriceTextView
import com.heytap.store.base.widget.view.VipDiscountTextView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.data.protobuf.VipDiscounts
import com.heytap.store.product_support.widget.DiscountLabelLayout
import com.heytap.store.product_support.widget.IconTextView

@BindingAdapter("iconUrl", "iconText")
fun bindIcon(
    textView: IconTextView, iconUrl: String?, iconText: String?
) {
    // A null or empty URL falls back to plain text. Otherwise the URL is rendered together with
    // the text, which defaults to empty.
    if (iconUrl.isNullOrEmpty()) {
        textView.text = iconText
    } else {
        textView.setRichTextWithUrl(iconUrl, iconText ?: "")
    }
}

@BindingAdapter(value = ["loadImageUrl", "placeHolderColor"], requireAll = false)
fun bindImage(
    view: ImageView, loadImageUrl: String?, placeHolderColor: Int?
) {
    // With requireAll = false either attribute may be absent, so the URL defaults to empty and the
    // placeholder colour to 0.
    ImageLoader.load(loadImageUrl ?: "")
        .placeholderColor(placeHolderColor ?: 0).into(view)
}

@BindingAdapter("bindPlaceholderLabel")
fun bindPlaceholderLabel(
    view: OStoreGoodsLabelView, bean: RecommendProductCardInfoBean?
) {
    bean?.placeholderLabel?.takeIf {
        // Only a label whose type is 20 sets the text. Any other type, or a missing bean or label,
        // leaves the view untouched.
        it.type == 20
    }?.let {
        view.setText(it.activityInfo)
    }
}

@BindingAdapter("setVipDiscount")
fun updateDiscount(
    view: VipDiscountTextView, discountInfo: VipDiscounts?
) {
    discountInfo?.let {
        view.setVipTip(it.label ?: "")
        view.setDiscountTip(it.price ?: "")
    }
}

@BindingAdapter("setLabels")
fun bindLabels(
    view: DiscountLabelLayout, labels: List<Pair<Int, String>>?
) {
    labels?.let { view.updateLabels(it) }
}

@BindingAdapter("updatePriceView")
fun bindPriceConfig(
    view: PriceTextView, product: RecommendProductCardInfoBean?
) {
    product?.let {

        // Only the left price, right price, prefix and suffix are passed. The other twelve
        // positional arguments are null.
        view.update(
            it.leftPrice, null, null, it.rightPrice, null, null, null, it.prefix,
            null, it.suffix, null, null, null, null, null, null
        )
    }
}
