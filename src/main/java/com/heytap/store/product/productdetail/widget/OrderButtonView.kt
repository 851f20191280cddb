/*
 * Bottom bar with a main and a sub button, inflated from a data-binding layout. Custom backgrounds
 * and a text size come from XML attributes in the constructor and are applied once inflation
 * finishes. setData then fills each button's text, enabled state and the sub button's visibility
 * from an OrderButtonDataBean, and picks the main button background depending on whether the sub
 * button shows. Clicks on both buttons go through one shared listener that reports 0 to action for
 * the main button and 1 for any other view.
 */
package com.heytap.store.product.productdetail.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.heytap.store.product.businessbase.data.newdata.ButtonBean
import com.heytap.store.product.databinding.PfProductOrderButtonLayoutBinding
import com.heytap.store.product.productdetail.data.OrderButtonDataBean
import com.heytap.store.product.productdetail.utils.NoFastClickListener
import com.heytap.store.product.productdetail.utils.setAllowedDark
import com.heytap.store.product.productdetail.utils.setTextSizePx
import com.heytap.store.sdk.R

/**
 * 详情页底部按钮UI控个件
 */
@SuppressLint("CustomViewStyleable")
open class OrderButtonView : ConstraintLayout {
    private var textScale = 0.84615386f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(
        context: Context,
        attr: AttributeSet?,
        def: Int
    ) : super(context, attr, def) {
        // Attributes are read only when an AttributeSet is given. Otherwise every resource stays 0
        // and the text size stays 0f, which initView treats as keeping the layout's defaults.
        if (attr != null) {
            val array = context.obtainStyledAttributes(
                attr,
                R.styleable.PfProductOrderButtonView
            )
            btnMainBg = array.getResourceId(
                R.styleable.PfProductOrderButtonView_pf_product_orderButtonView_btn_main_background,
                0
            )
            btnSubBg = array.getResourceId(
                R.styleable.PfProductOrderButtonView_pf_product_orderButtonView_btn_sub_background,
                0
            )
            btnMainSingleBg = array.getResourceId(
                R.styleable.PfProductOrderButtonView_pf_product_orderButtonView_btn_single_background,
                0
            )
            textSizeLite = array.getDimension(
                R.styleable.PfProductOrderButtonView_pf_product_orderButtonView_btn_size,
                0f
            )
            array.recycle()
        }
    }

    /**
     * These fields are declared below the constructor but initialised before its body runs, so the
     * values read there are not reset. A value of 0 means not set.
     */
    private var btnMainBg = 0
    private var btnSubBg = 0
    private var btnMainSingleBg = 0

    private var textSizeLite = 0f
    open var action: ((Int) -> Unit)? = null


    /**
     * Assigned only in onFinishInflate, which runs when the view is inflated from a layout.
     * Calling setData, the update methods or the enable methods earlier throws because the
     * property is lateinit.
     */
    lateinit var binding: PfProductOrderButtonLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.pf_product_order_button_layout,
            this, true
        )
        initView()
    }

    /**
     * Switches only when both the paired and single backgrounds are configured. If the sub button
     * is visible the main button gets btnMainBg; if it is gone, it gets btnMainSingleBg.
     */
    private fun checkMainBtnBg(hasSubButton: Boolean) {
        if (btnMainBg != 0 && btnMainSingleBg != 0) {
            binding.pfProductMainButton.setBackgroundResource(if (hasSubButton) btnMainBg else btnMainSingleBg)
        }
    }

    /**
     * Main is updated first, then sub. The sub update also chooses the main button's background
     * from the new visibility.
     */
    fun setData(data: OrderButtonDataBean) {
        updateMainButton(data)
        updateSubButton(data)
    }

    fun updateMainButton(data: OrderButtonDataBean) {
        binding.pfProductMainButton.apply {
            // Enabled only when disabled is explicitly false. A null button or a null flag leaves
            // it disabled.
            isEnabled = data.mainButton?.disabled?.let { !it } == true
            text = getButtonText(data.mainButton)
        }

    }

    /**
     * Puts the laser button's text in the main slot and always enables it. The sub button and the
     * backgrounds are left untouched.
     */
    fun updateLdButton(data: OrderButtonDataBean) {
        binding.pfProductMainButton.apply {
            isEnabled = true
            text = getButtonText(data.laserButton)
        }
    }


    fun updateSubButton(data: OrderButtonDataBean) {
        // Hidden when its text is null or empty. Unlike the main button, it is enabled unless
        // disabled is explicitly true, so a null button or flag leaves it enabled.
        binding.pfProductSubButton.apply { visibility = getSubButtonVis(data) }
            .also { it.text = getButtonText(data.subButton) }
            .also { it.isEnabled = data.subButton?.disabled?.let { disabled -> !disabled } != false }
        // 在 pfProductSubButton 的可见性设置之后执行
        checkMainBtnBg(binding.pfProductSubButton.visibility == VISIBLE)
    }

    /**
     * Both buttons are changed regardless of the data; a later setData sets the enabled states
     * again.
     */
    fun disableButton() {
        binding.pfProductSubButton.isEnabled = false
        binding.pfProductMainButton.isEnabled = false
    }

    fun enableButton() {
        binding.pfProductSubButton.isEnabled = true
        binding.pfProductMainButton.isEnabled = true
    }

    private fun getSubButtonVis(data: OrderButtonDataBean) =
        if (data.subButton?.text.isNullOrEmpty()) View.GONE else View.VISIBLE

    /**
     * One listener serves both buttons. Any view whose id is not the main button's reports 1.
     */
    private val clickListener = object : NoFastClickListener(1000L) {
        override fun onNoFastClick(v: View) {
            if (v.id == R.id.pf_product_main_button) {
                action?.invoke(0)
            } else {
                action?.invoke(1)
            }
        }
    }

    /**
     * If topText is "A" and text is "B", the label is "A\nB" on two lines. Without topText only
     * the text is shown, and a null button yields an empty label.
     */
    private fun getButtonText(button: ButtonBean?): SpannedString {
        val text = button?.text
        val topText = button?.topText
        return if (topText.isNullOrEmpty()) {
            SpannedString(SpannableStringBuilder().apply {
                append(text ?: "")
            })
        } else {
            SpannedString(SpannableStringBuilder().apply {
                append("$topText\n")
                append(text ?: "")
            })
        }
    }


    /**
     * Turns off dark-mode adaptation for this view and attaches the shared click listener.
     * Configured backgrounds and text size replace the layout's values only when they are
     * non-zero.
     */
    private fun initView() {
        setAllowedDark(this, false)
        binding.pfProductMainButton.setOnClickListener(clickListener)
        binding.pfProductSubButton.setOnClickListener(clickListener)
        if (btnMainBg != 0) {
            binding.pfProductMainButton.setBackgroundResource(btnMainBg)
        }
        if (btnSubBg != 0) {
            binding.pfProductSubButton.setBackgroundResource(btnSubBg)
        }
        if (textSizeLite != 0f) {
            setTextSizePx(binding.pfProductMainButton, textSizeLite)
            setTextSizePx(binding.pfProductSubButton, textSizeLite)
        }
    }

}
