/*
 * Shows the gallery's page counter as a one-line, white text pill reading position + 1 over count,
 * e.g. 3/10 for index 2 of 10 pages. createView builds the TextView with layout params for one of
 * two parent types, and init and handleItemChanged both rewrite the text of indexView.
 */
package com.heytap.store.platform.imagepicker.gallerypager

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.heytap.store.platform.imagepicker.R
import com.heytap.store.platform.tools.SizeUtils

class IndexTextView(var type:Int) : IndexView(){
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun createView(context: Context?): View {
        val textView = TextView(context)
        // Type 1 puts the label at the bottom center of a FrameLayout parent, 25 dp above the
        // edge; any other value centers it horizontally in a RelativeLayout parent, 24 dp from the
        // top. The params must match the actual parent type.
        if(type == 1) {
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                SizeUtils.dp2px(24f)
            )
            layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(25f))
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            textView.layoutParams = layoutParams
        }else {
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                SizeUtils.dp2px(24f));
            layoutParams.setMargins(0,SizeUtils.dp2px(24f),0,0);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textView.setLayoutParams(layoutParams);
        }
        // Fixed 24 dp height with 6 dp side padding; the width follows the text.
        textView.setPadding(SizeUtils.dp2px(6f),0,SizeUtils.dp2px(6f),0)
        textView.setLines(1)
        textView.includeFontPadding = false
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        textView.gravity = Gravity.CENTER
        textView.background = context?.let { ContextCompat.getDrawable(it, R.drawable.pf_ip_gallery_index_bg) }
        textView.setTextColor(Color.parseColor("#FFFFFF"))
        return textView
    }

    @SuppressLint("SetTextI18n")
    override fun handleItemChanged(position: Int, count: Int) {
        // runCatching swallows a failed cast when indexView is not a TextView, leaving the text
        // unchanged.
        runCatching {
            indexView?.let {
                (it as TextView).text = "${position + 1}/$count"

            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun init(position: Int, count: Int) {
        runCatching {
            indexView?.let {
                (it as TextView).text = "${position + 1}/$count"

            }
        }
    }
}
