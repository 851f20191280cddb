/*
 * A RecyclerView subclass that only forwards the three standard view constructors, so it can be
 * inflated from XML, built in code, or extended.
 */
package com.heytap.store.product.productdetail.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The product page's base list view. */
open class EnhanceRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
