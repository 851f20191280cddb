package com.heytap.store.product.productdetail.widget.newsku

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.productdetail.data.SkuAttribute
import com.heytap.store.product.productdetail.utils.changeAlpha
import com.heytap.store.product.productdetail.utils.darkColor

/**
 * One row of single-choice options (a title over a wrap of SkuItemView pills), as in the select
 * dialog's support type and the add-buy item kinds. A tap reports the option through listener; the
 * caller marks the chosen one with optionItemViewSelectStatus.
 */
class SkuOptionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** position of the row, whether the choice is made, and the tapped option. */
    var listener: ((position: Int, end: Boolean, attribute: SkuAttribute) -> Unit)? = null

    private val titleView = TextView(context).apply {
        textSize = 14f
        setTextColor(context.darkColor(Color.WHITE.changeAlpha(0.85f), Color.BLACK.changeAlpha(0.85f)))
    }
    private val flexboxLayout = FlexboxLayout(context).apply { flexWrap = FlexWrap.WRAP }
    private val items = mutableListOf<SkuItemView>()

    init {
        orientation = VERTICAL
        addView(titleView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = SizeUtils.dp2px(8f)
        })
        addView(flexboxLayout, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Rebuilds the options from values, all unselected; an empty title hides the title line.
     */
    fun buildItemLayout(position: Int, title: String, values: List<String>) {
        titleView.text = title
        titleView.isVisible = title.isNotEmpty()
        flexboxLayout.removeAllViews()
        items.clear()
        values.forEachIndexed { index, value ->
            val attribute = SkuAttribute(index.toString(), value).apply { status = SkuStatus.Unselected }
            val itemView = SkuItemView(context)
            itemView.layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginEnd = SizeUtils.dp2px(12f)
                bottomMargin = SizeUtils.dp2px(6f)
            }
            itemView.skuAttribute = attribute
            itemView.status = attribute.status
            itemView.setOnClickListener { listener?.invoke(position, true, attribute) }
            items.add(itemView)
            flexboxLayout.addView(itemView)
        }
    }

    /** Shows the option at index as selected and every other one as unselected. */
    fun optionItemViewSelectStatus(index: Int) {
        items.forEachIndexed { i, itemView ->
            val status = if (i == index) SkuStatus.Selected else SkuStatus.Unselected
            itemView.skuAttribute?.status = status
            itemView.status = status
        }
    }

    /** Selects the option showing the same value as attribute. */
    fun optionItemViewSelectStatus(attribute: SkuAttribute) {
        optionItemViewSelectStatus(items.indexOfFirst { it.skuAttribute?.value == attribute.value })
    }
}
