/*
 * Tracks which add-on goods the user has selected and builds the price summary text from that
 * selection. Each change to selectGoodsInfo makes showText add up the selected items' prices and
 * original prices. When the saving is positive, the text shows the total followed by the
 * struck-through original, tags gets the saving, and TagisGone becomes false. Otherwise it shows
 * the maximum saving and hides the tag.
 */
package com.heytap.store.product.productdetail.data.bean

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.heytap.store.product.businessbase.data.newdata.AdditionGoodsInfo
import com.heytap.store.product.common.utils.DecimalFormatUtils

data class AddBuyBean(
    var maxReducedPrice: Double? = 0.0,
    var additionGoodsInfo: List<AdditionGoodsInfo>? = null
) {
    /**
     * Entries are indices into additionGoodsInfo; an index past its size makes get throw.
     */
    val selectGoodsInfo = MutableLiveData<MutableList<Int>>(mutableListOf())
    val TagisGone = MutableLiveData(true)
    val tags = MutableLiveData<String>()
    val showText =
        MediatorLiveData<SpannedString>().apply {
            addSource(selectGoodsInfo) { list ->
                //上面价格
                var hasSelectedPrice = 0.0
                //下面价格
                var hasSelectedOriginalPrice = 0.0
                // An item with no price or original price adds 0.0 to that sum.
                list?.forEach { selected ->
                    hasSelectedOriginalPrice +=
                        additionGoodsInfo?.get(selected)?.originalPrice ?: 0.0
                    hasSelectedPrice +=
                        additionGoodsInfo?.get(selected)?.price ?: 0.0
                }
                // For example, prices 90 and 40 with originals 100 and 50 give "合计 130" with 150
                // struck through, and the tag "省 20".
                val reduction = hasSelectedOriginalPrice - hasSelectedPrice
                val spanned = SpannableStringBuilder()
                // An empty selection, or a saving of zero or less, falls back to the
                // maximum-saving text.
                if (list.isNullOrEmpty() || !(reduction > 0)){
                    spanned.append("搭配购买最高省 ${DecimalFormatUtils.priceFormat(maxReducedPrice, true)}")
                    TagisGone.value = true
                }else {
                    val lineSpan = StrikethroughSpan()
                    spanned.append("合计 ${DecimalFormatUtils.priceFormat(hasSelectedPrice, true)} ")
                    // Only the original-price text from this offset onward gets the strikethrough.
                    var start = spanned.length
                    spanned.append(DecimalFormatUtils.priceFormat(hasSelectedOriginalPrice, true))
                    spanned.setSpan(lineSpan, start, spanned.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    tags.value = "省 ${DecimalFormatUtils.priceFormat(reduction, true)}"
                    TagisGone.value = false
                }
                value = SpannedString(spanned)
            }
        }
}
