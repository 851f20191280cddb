/*
 * Text view that passes the coordinates of a positioned long click to an optional callback.
 */
package com.heytap.store.product.productdetail.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class LongClickTextView : AppCompatTextView {

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attr: AttributeSet?, def: Int) : super(context, attr, def)

    constructor(context: Context) : this(context, null, 0)

    var longClickCallBack: ((x: Float, y: Float) -> Unit)? = null

    /**
     * The callback runs first and cannot consume the event. The result still comes from the
     * standard long-click handling.
     */
    override fun performLongClick(x: Float, y: Float): Boolean {
        this.longClickCallBack?.invoke(x, y)
        return super.performLongClick(x, y)
    }
}
