/*
 * Sets up the two order buttons inherited from OrderButtonView for a dialog, choosing which ones
 * show from a type code and the OrderButtonDataBean. setData stores both inputs, so reset can
 * replay them and updateLdButton can reuse the bean. Each path ends in updateButtonBg, which picks
 * paired or single backgrounds and reports the visible count to the listener.
 */
package com.heytap.store.product.productdetail.widget

import android.content.Context
import android.util.AttributeSet

import androidx.core.view.isVisible

import com.heytap.store.product.productdetail.data.OrderButtonDataBean
import com.heytap.store.sdk.R

class DialogOrderButtonView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, def: Int = 0
) :
    OrderButtonView(context, attr, def) {

    var orderButtonDataBean: OrderButtonDataBean? = null
    var weakType = 0

    /**
     *按钮可见数量变化事件
     */
    var buttonVisibleNumberChangeListener:(number:Int) -> Unit = {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Both buttons stay hidden until setData decides which to show.
        binding.pfProductSubButton.isVisible = false
        binding.pfProductMainButton.isVisible = false
    }

    /**
     *购买类型
     */
    fun setData(weakType: Int, data: OrderButtonDataBean) {
        this.weakType = weakType
        this.orderButtonDataBean = data
        // Type 1 prefers the sub button, type 2 shows only the main button, and any other value
        // shows and updates both.
        when (weakType) {
            1 -> {
                updateButtonByWeakTypeSub(data)
            }
            2 -> {
                updateButtonByWeakTypeMain(data)
            }
            else -> {
                binding.pfProductSubButton.isVisible = true
                binding.pfProductMainButton.isVisible = true
                updateMainButton(data)
                updateSubButton(data)
            }
        }
        updateButtonBg()
    }

    /**
     *支付类型是主按钮
     */
    private fun updateButtonByWeakTypeMain(data: OrderButtonDataBean) {
        binding.pfProductSubButton.isVisible = false
        binding.pfProductMainButton.isVisible = true
        updateMainButton(data)
    }

    /**
     *支付类型是副按钮
     */
    private fun updateButtonByWeakTypeSub(data: OrderButtonDataBean) {
        // When a sub button is present, it alone shows, with fixed text and enabled. Otherwise the
        // main button shows, and it is refreshed only when mainButton is non-null.
        binding.pfProductSubButton.isVisible = data.subButton != null
        binding.pfProductMainButton.isVisible = data.subButton == null
        if (data.subButton != null) {
            binding.pfProductSubButton.text = "确定"
            binding.pfProductSubButton.isEnabled = true
        } else if (data.mainButton != null) {
            updateMainButton(data)
        }
    }

    /**
     *刷新按钮背景
     */
    private fun updateButtonBg() {
        val subButton = binding.pfProductSubButton
        val mainButton = binding.pfProductMainButton
        // Fewer than two visible buttons, including none, counts as 1 and gives both buttons the
        // single background.
        if (subButton.isVisible && mainButton.isVisible) {
            subButton.setBackgroundResource(R.drawable.pf_product_dialog_order_sub_button_bg)
            mainButton.setBackgroundResource(R.drawable.pf_product_dialog_order_main_button_bg)
            buttonVisibleNumberChangeListener(2)
        } else {
            subButton.setBackgroundResource(R.drawable.pf_product_dialog_order_single_button_bg)
            mainButton.setBackgroundResource(R.drawable.pf_product_dialog_order_single_button_bg)
            buttonVisibleNumberChangeListener(1)
        }
    }

    /**
     * Visibility changes even if setData was never called; in that case only the parent's update
     * is skipped.
     */
    fun updateLdButton() {
        binding.pfProductSubButton.isVisible = false
        binding.pfProductMainButton.isVisible = true
        orderButtonDataBean?.let {
            super.updateLdButton(it)
        }
        updateButtonBg()
    }

    fun reset(){
        // Does nothing until setData has stored a bean.
        orderButtonDataBean?.let {
            setData(weakType,it)
        }
    }

}
