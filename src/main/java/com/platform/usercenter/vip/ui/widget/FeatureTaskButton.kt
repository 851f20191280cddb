/*
 * Compound view that inflates a layout holding a light button and a normal button, then shows only
 * one of them, chosen by the State passed to setText. Clicks on either inner button go to the
 * listener given through the overridden setOnClickListener. autoClick fires whichever button is
 * currently visible.
 */
package com.platform.usercenter.vip.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.heytap.member.R
import com.platform.usercenter.vip.databinding.UcvipPortalFeatureTaskItemButtonBinding

class FeatureTaskButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var onClickListener: OnClickListener? = null
    /**
     * Shared by both inner buttons; with no listener set, clicks do nothing.
     */
    private val clickListener = View.OnClickListener { v ->
        onClickListener?.onClick(v)
    }
    private var buttonBinding: UcvipPortalFeatureTaskItemButtonBinding

    //单单按钮进行更新
    enum class State {
        LIGHT, NORMAL
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.ucvip_portal_feature_task_item_button, this, true)
        // The layout is attached to this view first, so binding to this finds both buttons as
        // children.
        buttonBinding = UcvipPortalFeatureTaskItemButtonBinding.bind(this)
        //点击事件交给内部实现
        buttonBinding.btnLight.setOnClickListener(clickListener)
        buttonBinding.btnNormal.setOnClickListener(clickListener)
    }

    private fun setTextInner(buttonBinding: UcvipPortalFeatureTaskItemButtonBinding, buttonText: String?, state: State) {
        val btnLight: Button = buttonBinding.btnLight
        val btnNormal: Button = buttonBinding.btnNormal
        if (state == State.LIGHT) {
            btnLight.text = buttonText
            //灯光
            btnLight.visibility = VISIBLE
            btnNormal.visibility = GONE
        } else {
            /*默认为正常状态*/
            btnNormal.text = buttonText
            btnNormal.visibility = VISIBLE
            btnLight.visibility = GONE
        }
    }

    /**
     * 自动模拟点击事件
     */
    fun autoClick() {
        val buttonBinding = if (buttonBinding == null) return else buttonBinding!!
        val btnLight: Button = buttonBinding.btnLight
        val btnNormal: Button = buttonBinding.btnNormal
        // The normal button is checked first. If neither button is visible, no click is performed.
        if (btnNormal.visibility == VISIBLE) {
            btnNormal.performClick()
        } else if (btnLight.visibility == VISIBLE) {
            btnLight.performClick()
        }
    }

    fun setText(buttonText: String?, state: State) {
        // Null or empty text leaves both the text and the visibility of the buttons unchanged.
        if (buttonText == null || buttonText.isEmpty()) {
            //ignore
            return
        }
        buttonBinding?.let { setTextInner(it, buttonText, state) }
    }

    /**
     * Overrides View's method, so the listener is not placed on the frame itself and only fires
     * through the inner buttons.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }
}
