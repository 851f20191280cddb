package com.heytap.store.product.productlite.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** Shows which gallery page of a product lite card is showing, as "current/total". */
class IndicatorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun updatePage(current: Int, total: Int) {
        text = "$current/$total"
        visibility = if (total > 1) View.VISIBLE else View.GONE
    }
}

/** Told when a product lite card's gallery moves to another page. */
interface ProductLiteCardOnPageChangeListener {
    fun onPageChanged(position: Int, card: ProductLiteListCard, page: View?)
}
