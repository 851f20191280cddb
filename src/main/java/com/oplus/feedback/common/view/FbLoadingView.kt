/*
 * Loading overlay that inflates its layout into itself and keeps the container and progress bar as
 * public fields. It restyles the spinner once during construction: applyProgressStyle swaps the
 * bar's indeterminate drawable for an animated one, keeps the old drawable's bounds and tints the
 * container background.
 */
package com.oplus.feedback.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.heytap.member.R

class FbLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    @JvmField
    var loadingContainer: View? = null
    @JvmField
    var progressBar: ProgressBar? = null

    init {
        // Must run before the lookups below, which search the children this call adds.
        inflate(context, R.layout.fb_loading_view, this)
        loadingContainer = findViewById(R.id.rl_loading)
        progressBar = findViewById(R.id.pb_loading)
        val loadingText = findViewById<TextView>(R.id.tv_loading)
        applyProgressStyle()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun applyProgressStyle() {
        val progressDrawable = context.getDrawable(R.drawable.fb_progress_anim)
        var progressDrawableBounds: Rect? = null
        val indeterminateDrawable = progressBar?.getIndeterminateDrawable()
        if (progressBar != null && indeterminateDrawable != null) {
            // Bounds are read before the drawable is replaced, since the old drawable is no longer
            // reachable from the bar afterwards.
            progressDrawableBounds = indeterminateDrawable.getBounds()
        }
        loadingContainer?.setBackgroundColor(context.getColor(R.color.fb_loading_container_background_color))
        progressBar?.indeterminateDrawable = progressDrawable
        // Gives the new drawable the old one's bounds, or an empty Rect when there was no progress
        // bar or previous drawable.
        progressBar?.indeterminateDrawable?.bounds = progressDrawableBounds ?: Rect()
    }
}
