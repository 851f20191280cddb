/*
 * Fills one cube row: for each item in the row it adds an ImageView sized to the item's original
 * width and height, loads its picture and tags the view with the item so a shared click listener
 * can find it.
 */
package com.heytap.store.homemodule.adapter

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.data.cube.CubeRow
import com.heytap.store.platform.imageloader.ImageLoader

class CubeItemViewHolder(itemView: View) : BaseRViewHolder<CubeRow>(itemView) {

    //tab名称
    var tabName: String = ""

    //模块名称
    var moduleName: String = ""

    var productClassId: String = ""

    /**
     * Works only when the item view is a LinearLayout; otherwise nothing is shown. Old images are
     * removed first, so rebinding a recycled holder does not stack views; sizes are truncated to
     * whole pixels, for example 120.7 gives 120.
     */
    fun setContent(cubeRow: CubeRow, listener: View.OnClickListener? = null) {
        (itemView as? LinearLayout)?.run {
            removeAllViews()
            cubeRow.items.forEach { item ->
                val imageView = ImageView(itemView.context)
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                val layoutParams =
                    LinearLayout.LayoutParams(item.originWidth.toInt(), item.originHeight.toInt())
                layoutParams.gravity = Gravity.CENTER
                imageView.layoutParams = layoutParams
                item.content?.run {
                    ImageLoader.load(pic, imageView)
                }
                imageView.tag = item
                imageView.setOnClickListener(listener)
                addView(imageView)
            }
        }
    }

    /**
     * Binding through bindData attaches no click listener, so images bound this way do not react
     * to taps.
     */
    override fun bindData(data: CubeRow?) {
        super.bindData(data)
        data?.run {
            setContent(this)
        }
    }

}
