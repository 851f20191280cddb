/*
 * A quantity stepper that inflates a plus button, a minus button and a count label, and keeps the
 * count between 1 and mMaxNum. Clicks route through onClick to addPurchase or reducePurchase,
 * which change mCurrentNum. The setter of mCurrentNum refreshes the label and marks a button
 * selected once its limit is reached, and the listener then gets the new count. If
 * ProductDetailDataReport.isJfConvertProduct is set at inflation, both buttons are disabled.
 */
package com.heytap.store.product.productdetail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.heytap.store.product.common.utils.toast
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.sdk.R

/**
 *
 *     desc   : 商品数量加减编辑视图
 */
class AddAndSubView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {
    private var mNumAddView: View? = null
    private var mNumSubtractionView: View? = null
    private var mBuyAmount: TextView? = null
    /**
     * The initializer writes the backing field without running the setter, so initView has to mark
     * the minus button itself.
     */
    var mCurrentNum: Int = MIN_PURCHASE_NUM
        set(value) {
            field = value
            mBuyAmount?.text = value.toString()
            mNumSubtractionView?.isSelected = value == 1//商品最少可购买 1件
            // Here, selected means the button's limit has been reached; with mMaxNum 3, going from
            // 2 to 3 selects the plus button.
            mNumAddView?.isSelected = value == mMaxNum//已达到最大购买数量
        }

    var mMaxNum = 1

    var mListener: OnNumChangeListener? = null

    init {
        context?.let { initView(it) }
    }

    companion object {
        /**
         * 最低可购买数量
         */
        const val MIN_PURCHASE_NUM = 1
    }

    private fun initView(context: Context) {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.pf_product_product_detail_add_sub_view, this)
        mNumAddView = inflate.findViewById(R.id.iv_num_add)
        mNumSubtractionView = inflate.findViewById(R.id.iv_num_subtraction)
        if (mCurrentNum == 1) {
            mNumSubtractionView?.isSelected = true
        }
        mBuyAmount = inflate.findViewById(R.id.tv_num_count)
        mNumAddView?.setOnClickListener(this)
        mNumSubtractionView?.setOnClickListener(this)
        if(ProductDetailDataReport.isJfConvertProduct){
            setViewNoClick()
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_num_add -> {
                addPurchase()
            }
            R.id.iv_num_subtraction -> {
                reducePurchase()
            }
        }
    }

    private fun addPurchase() {
        // The listener runs after the setter, so it sees the updated count and button states; at
        // the limit only a toast appears and no callback fires.
        if (mCurrentNum < mMaxNum) {
            mCurrentNum++
            mListener?.onNumChange(mCurrentNum)
            mBuyAmount?.text = mCurrentNum.toString()
        } else {
            toast("不能再多了，已达到购买数量上限")
        }
    }

    private fun reducePurchase() {
        if (mCurrentNum > 1) {
            mCurrentNum--
            mListener?.onNumChange(mCurrentNum)
            mBuyAmount?.text = mCurrentNum.toString()
        } else {
            toast("不能再少了")
        }
    }

    /**
     * Both buttons look selected and stop receiving clicks, so the count stays at its initial
     * value.
     */
    private fun setViewNoClick(){
        mNumAddView?.isSelected = true
        mNumSubtractionView?.isSelected = true
        mNumAddView?.isEnabled = false
        mNumSubtractionView?.isEnabled = false
    }

    interface OnNumChangeListener {
        fun onNumChange(num: Int)
    }
}
