/*
 * Lays a TextView out as a fixed title followed by as many fixed tags as fit on one line, with
 * spacer spans between them. Tags that would overflow the measured width are dropped.
 */
package com.heytap.store.product.productdetail.adapter.helper

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.widget.TextView
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.productdetail.utils.SpaceSpan

fun TextView.setVip() {
    val list = listOf("加赠小欧手办", "返1.5倍积分")
    // The work is posted so measuredWidth is read after layout; before that it can be 0, and every
    // tag would be dropped.
    post {
        val measuredWidth = this.measuredWidth
        val title = "银卡会员"
        val spannableStringBuilder = SpannableStringBuilder()
        // 已经使用掉的空间
        var paintBoundSize = paint.measureText(title)
        spannableStringBuilder.append(title)
        // The placeholder text under a spacer span is not measured, so the 12dp gap is added to
        // the running width by hand.
        paintBoundSize += SizeUtils.dp2px(12f)
        val titleSpaceSpan = SpaceSpan(SizeUtils.dp2px(12f))
        val titleSpaceStart = spannableStringBuilder.length
        spannableStringBuilder.append("间距")
        spannableStringBuilder.setSpan(titleSpaceSpan, titleSpaceStart, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        for (index in list.indices) {
            val text = list[index]
            val bounds = paint.measureText(text)
            // 当前标签占用的宽度
            var textWidth = bounds
            if (index != 0) {
                // 不是第一个 需要标签之间的间距
                textWidth += SizeUtils.dp2px(10f).toFloat()
            }
            // 判断下如果放不下 则这个空间隐藏不显示
            if ((paintBoundSize + textWidth) > measuredWidth) {
                continue
            }
            if (index != 0) {
                // 设置标签间间距
                val spaceSpan = SpaceSpan(SizeUtils.dp2px(10f))
                val spaceStart = spannableStringBuilder.length
                spannableStringBuilder.append("间距")
                spannableStringBuilder.setSpan(spaceSpan, spaceStart, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            spannableStringBuilder.append(text)
            paintBoundSize += textWidth
        }
        text = SpannedString(spannableStringBuilder)
    }
}
