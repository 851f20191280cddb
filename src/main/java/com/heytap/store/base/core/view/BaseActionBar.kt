/*
 * Builds a toolbar from a data-binding layout and adds an inflated title TextView to it. When the
 * context is an AppCompatActivity, it also installs the toolbar as that activity's support action
 * bar if it has none, and attaches it to the activity's content view. Callers construct it with a
 * Context and then call init; the optional callback runs after the toolbar's first layout pass.
 */
package com.heytap.store.base.core.view

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.heytap.store.base.core.R
import com.heytap.store.base.core.databinding.PfCoreBaseToolBarLayoutBinding
import com.heytap.store.base.core.databinding.PfCoreBaseToolbarTitleViewBinding

/**
 * 页面顶部ActionBar对象
 */
class BaseActionBar(private val context: Context) {
    /**
     * 实现顶部的ActionBar
     */
    @JvmField val dataBinding: PfCoreBaseToolBarLayoutBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.pf_core_base_tool_bar_layout, null, false
    )
    fun getDataBinding() = dataBinding

    /**
     * init casts this binding's root to TextView, so the title layout's root view must be a
     * TextView.
     */
    val titleDataBinding = DataBindingUtil.inflate<PfCoreBaseToolbarTitleViewBinding>(
        LayoutInflater.from(context),
        R.layout.pf_core_base_toolbar_title_view, null, false
    )

    /*获取状态栏高度*/
    private val statusBarHeight: Int
        get() {
            // System resources are used, so the value is the platform's status bar height
            // dimension.
            val resources = Resources.getSystem()
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return resources.getDimensionPixelSize(resourceId)
        }


    /**
     * Call once per instance, because each call adds the same title TextView to the toolbar again.
     */
    fun init(onInitToolBarCallback: (() -> Unit)?) {
        val textView = titleDataBinding.root as TextView
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        textView.setTextColor(context.resources.getColor(R.color.black))
        textView.maxLines = 1
        dataBinding.tb.addView(textView)
        dataBinding.idMainTitle.paint.isFakeBoldText = true
        //左侧WebBack返回键配置
        dataBinding.webBrowerBackTitel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f) //设置大小
        val appCompatActivity = context as? AppCompatActivity
        val actionBar = appCompatActivity?.supportActionBar
        // An existing support action bar is kept, and the display flags below then apply to it
        // rather than to this toolbar.
        if (actionBar == null && appCompatActivity != null) {
            appCompatActivity.setSupportActionBar(dataBinding.tb)
        }
        appCompatActivity?.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(true)
        }

        dataBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the callback fires only on the first
                // global layout.
                dataBinding.root.viewTreeObserver.removeGlobalOnLayoutListener(this)
                onInitToolBarCallback?.invoke()
            }

        })
        // Top padding keeps the toolbar content below the status bar.
        dataBinding.root.setPadding(0, statusBarHeight, 0, 0)
        // With a non-activity context this is null and the toolbar is never attached; the parent
        // check avoids adding a root that already has a parent.
        val ac = appCompatActivity?.findViewById<View>(android.R.id.content) as ViewGroup?
        if (ac != null && dataBinding.root.parent == null) {
            ac.addView(dataBinding.root, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
    }
}
