package com.heytap.store.product.productdetail.adapter.holder

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter

import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.productdetail.utils.Corners
import com.heytap.store.product.productdetail.utils.Shape
import com.heytap.store.product.productdetail.utils.changeAlpha
import com.heytap.store.product.productdetail.utils.render
import com.heytap.store.product.productdetail.utils.setAllowedDark
import com.heytap.store.product.productdetail.utils.setShapeEnum
import com.heytap.store.product.productdetail.utils.setShapeSolidColor
import com.heytap.store.product.productdetail.utils.shapeStroke

import r2.DarkModeUtil

/**
 * Binding adapter for the add-on card background. With requireAll = false a missing or null flag
 * draws the unchecked look.
 */
@BindingAdapter(requireAll = false, value = ["addBuyMatchingIsCheck"])
fun addBuyMatchingBackground(view: ConstraintLayout, addBuyMatchingIsCheck: Boolean?) {
    view.setAllowedDark(false)
    val isDarkMode = DarkModeUtil.isDarkModeEnable(view.context)
    // Fill is white at 8% alpha in dark mode and black at 4% alpha in light mode.
    val color = changeAlpha(if (isDarkMode) Color.WHITE else Color.BLACK, if (isDarkMode) 0.08F else 0.04F)
    // Null counts as unchecked.
    if(addBuyMatchingIsCheck == true){
        // In dark mode a checked card gets the same solid fill as an unchecked one.
        if(isDarkMode){
            view.background = GradientDrawable().apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                setShapeEnum(Shape.RECTANGLE)
                setShapeSolidColor(color)
                // Radius is 16dp in pixels using the system density, e.g. 16 * 2.75 = 44px.
                cornerRadius = 16 * Resources.getSystem().displayMetrics.density
            }
        }else{
            // Checked in light mode: a 1dp outline in 4% black replaces the solid fill.
            view.background = GradientDrawable().apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                shapeStroke {
                    width = SizeUtils.dp2px(1)
                    this.color = changeAlpha(Color.BLACK, 0.04F) }
                cornerRadii = Corners().apply { radius = 16 * Resources.getSystem().displayMetrics.density }.render()
            }

        }
    }else{
        view.background = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            setShapeEnum(Shape.RECTANGLE)
            setShapeSolidColor(color)
            cornerRadius = 16 * Resources.getSystem().displayMetrics.density
        }
    }

}
