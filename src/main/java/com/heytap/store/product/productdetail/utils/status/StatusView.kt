/*
 * A LinearLayout that shows one of three prebuilt child layouts (loading, empty, fail) or an
 * arbitrary layout id according to setStatus, and hides itself on success. Only the failed state
 * listens for taps, and onClick allows at most one retry per second, showing the loading view
 * before it runs the retry task.
 */
package com.heytap.store.product.productdetail.utils.status

import android.content.Context
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.heytap.store.sdk.R

/**
 *    StatusView 为了一、方便展示状态 使中间状态过渡自然 -> 原生加载框 ；二、+防止频繁点击 ，增加防连点
 */
class StatusView : LinearLayout, OnClickListener {

    private var mRetryTask: Runnable? = null
    private var lastClickTime: Long = 0
    /**
     * Inflated once with attachToRoot false, so setStatus can add and remove the same instances.
     */
    private val loadingView: View
    private val failView: View
    private val emptyView: View

    constructor(context: Context, retryTask: Runnable?) : super(context) {
        this.mRetryTask = retryTask
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.pf_product_search_result_loading_dialog_bgc_color
            )
        )
        loadingView = LayoutInflater.from(context).inflate(
            R.layout.pf_product_product_detail_gloading_loading, this, false
        )
        emptyView = LayoutInflater.from(context).inflate(
            R.layout.pf_product_product_detail_gloading_empty, this, false
        )
        failView = LayoutInflater.from(context).inflate(
            R.layout.pf_product_product_detail_gloading_fail, this, false
        )
    }

    override fun onClick(v: View) {
        // Example: a tap 600 ms after the last retry fails the 1000 ms check and is ignored, while
        // a tap at 1200 ms retries.
        if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
            // switch back to loading before retrying
            setStatus(Gloading.STATUS_LOADING)
            mRetryTask?.run()
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * 1: loading, 2: loaded (hidden), 3: failed (click to retry), 4: empty;
     * any other value is inflated as a layout resource id.
     */
    fun setStatus(status: Int) {
        // Clearing first keeps only one state's view attached; without it, views would pile up
        // across calls.
        this.removeAllViews()
        var visibility = VISIBLE
        var click: OnClickListener? = null
        when (status) {
            Gloading.STATUS_LOAD_SUCCESS ->
                visibility = GONE
            Gloading.STATUS_LOADING ->
                addView(loadingView)
            Gloading.STATUS_LOAD_FAILED -> {
                addView(failView)
                click = this
            }
            Gloading.STATUS_EMPTY_DATA ->
                addView(emptyView)
            else -> {
                // A failure to inflate the id is swallowed, which leaves the view empty but
                // visible.
                runCatching {
                    LayoutInflater.from(context).inflate(status, this, true)
                }
            }
        }
        // A null listener removes retry-on-tap for every state other than failed.
        setOnClickListener(click)
        setVisibility(visibility)
    }

    fun setBgColor(color: Int) {
        setBackgroundColor(color)
    }
}
