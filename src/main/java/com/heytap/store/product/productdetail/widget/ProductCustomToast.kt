/*
 * Shows a short toast with a custom inflated layout whose root is given a rounded background with
 * a fixed translucent fill and whose text view shows the given message. The corner radius is 15 dp
 * converted to pixels by SizeUtils.
 */
package com.heytap.store.product.productdetail.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.productdetail.utils.Corners
import com.heytap.store.product.productdetail.utils.render
import com.heytap.store.product.productdetail.utils.setShapeSolidColor
import com.heytap.store.sdk.R

fun showOrderResultToast(context: Context, message: String) {
    val toast = Toast(context)
    val view = LayoutInflater.from(context)
        .inflate(R.layout.pf_product_product_detail_order_result_toast, null)

    view.background = GradientDrawable().apply {
        gradientType = GradientDrawable.LINEAR_GRADIENT
        // dp2px returns an integer pixel count, and dividing by 1.0f turns it into the float the
        // radius needs.
        cornerRadii = Corners().also { cs ->
            cs.radius = SizeUtils.dp2px(15f) / 1.0f
        }.render()
        setShapeSolidColor(Color.parseColor("#B3000000"))
    }

    view.findViewById<TextView>(R.id.pf_product_product_detail_order_result_toast_content).apply {
        text = message
    }

    // The custom view replaces the toast's default layout, so the inflated text view is what gets
    // shown.
    toast.view = view
    toast.duration = Toast.LENGTH_SHORT
    toast.show()
}
