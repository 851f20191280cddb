/*
 * Builds a vertical, centred two-line tab: a 16sp title above an 11sp second title, both created
 * in property initializers before the init block adds them. An empty second title starts hidden.
 */
package com.heytap.store.product_support.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A recommend tab with a title and a second title; folding hides the second title.
 */
class FlexibleTabView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
    title: String,
    secondTitle: String
) : LinearLayout(context, attrs, defStyle) {

    private val titleView = TextView(context).apply {
        text = title
        textSize = 16f
        gravity = Gravity.CENTER
    }
    private val secondTitleView = TextView(context).apply {
        text = secondTitle
        textSize = 11f
        gravity = Gravity.CENTER
        visibility = if (secondTitle.isEmpty()) GONE else VISIBLE
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(titleView)
        addView(secondTitleView)
    }

    fun setFold(fold: Boolean) {
        // The second title shows only when not folded and non-empty, so unfolding never reveals an
        // empty one.
        secondTitleView.visibility = if (fold || secondTitleView.text.isNullOrEmpty()) GONE else VISIBLE
    }
}
