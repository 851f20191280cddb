/*
 * Shows one tag per Suits in a flexbox and, below it, a list of the selected suit's items. setData
 * stores the suits, hides the view when there are none, picks the current suit, rebuilds the tags
 * and then calls chooseSuits, which marks the matching tag and rebuilds the list holders. Tag
 * clicks and item clicks update currentSuits or the items' isChecked flags in place, then report
 * through currentSuitsChangeListener. The boolean is false when the suit itself changes and true
 * when only the selection inside it changes.
 */
package com.heytap.store.product.productdetail.widget.promo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayout
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.businessbase.data.newdata.Suits
import com.heytap.store.product.common.utils.toast
import com.heytap.store.product.databinding.PfProductProductDetailViewLayoutPromoBinding
import com.heytap.store.product.productdetail.adapter.CommonAdapter
import com.heytap.store.product.productdetail.adapter.holder.PromoViewHolder
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.sdk.R

/*****
 * 文件名:     PromoProductLayout
 * 描述:      套餐标签 + 套餐商品列表布局
 */
class PromoProductLayout : FrameLayout {

    private val inflater = LayoutInflater.from(context)
    private val adapter: CommonAdapter
    private val binding: PfProductProductDetailViewLayoutPromoBinding
    var currentSuits: Suits? = null//当前选中套餐
    /**
     * Defaults to a no-op. Callers assign it before setData if they need the first selection
     * event.
     */
    var currentSuitsChangeListener: (Suits?, Boolean) -> Unit = { _, _ -> }// ( 当前套餐, 是否为套餐内商品选择变化 )
    private var suits: List<Suits>? = null

    constructor(context: Context) : super(context) {
        // Inflation must come before initExposureLayout, because that method reads
        // binding.container. The other two constructors repeat the same order.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.pf_product_product_detail_view_layout_promo, this, true
        )
        initExposureLayout()
        adapter = CommonAdapter()
        binding.rcv.layoutManager = LinearLayoutManager(context)
        binding.rcv.adapter = adapter
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.pf_product_product_detail_view_layout_promo, this, true
        )
        initExposureLayout()
        adapter = CommonAdapter()
        binding.rcv.layoutManager = LinearLayoutManager(context)
        binding.rcv.adapter = adapter
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.pf_product_product_detail_view_layout_promo, this, true
        )
        initExposureLayout()
        adapter = CommonAdapter()
        binding.rcv.layoutManager = LinearLayoutManager(context)
        binding.rcv.adapter = adapter
    }

    private fun initExposureLayout() {
        ProductDetailDataReport.attachExposureLayout(
            binding.container, " 品项面板：套餐模块曝光", "0"
        )
    }


    /**
     * Tags are matched to currentSuits with ==, so selection depends on Suits equality. With no
     * tags, it returns without touching the list.
     */
    private fun chooseSuits() {
        if (binding.flexboxLayout.childCount == 0) {
            return
        }
        val childCount = binding.flexboxLayout.childCount
        for (i in 0 until childCount) {
            //设置是否选中
            val child = binding.flexboxLayout.getChildAt(i) as PromoProductTagView
            child.isChoose = child.stutis == currentSuits
        }
        val adapterDataList = ArrayList<PromoViewHolder>()
        currentSuits?.itemList?.forEachIndexed { index, it ->
            val holder = PromoViewHolder(it, currentSuits?.suitsType ?: 1)
            // Toggles the tapped item within the current suit. An unchecked item becomes checked.
            // A checked item is unchecked only while more than one item is checked, which keeps at
            // least one. For example, with two items checked, unchecking one leaves one, and
            // trying to uncheck that last one only shows the toast.
            holder.chooseSpu = { spu ->
                val spuId = spu.spuId
                //是否是当前选中套餐商品
                val findSpu = currentSuits?.itemList?.firstOrNull { it.spuId == spuId }
                val checkedCount = currentSuits?.itemList?.filter { it.isChecked } ?: emptyList()
                //本地状态管理
                if (findSpu != null) {
                    if (!findSpu.isChecked) {
                        holder.spu.isChecked = true
                        // Only this row is redrawn, although the loop below also flags every other
                        // item sharing the same spuId.
                        adapter.notifyItemChanged(index)
                        currentSuits?.itemList?.forEach {
                            if (it.spuId == spuId) {
                                it.isChecked = true
                            }
                        }
                        currentSuitsChangeListener(currentSuits, true)
                        ProductDetailDataReport.productPageClick(
                            "品项弹窗-套餐", "自选套餐-" + findSpu.spuId
                        )
                    } else {
                        if (checkedCount.size > 1) {
                            holder.spu.isChecked = false
                            adapter.notifyItemChanged(index)
                            currentSuits?.itemList?.forEach {
                                if (it.spuId == spuId) {
                                    it.isChecked = false
                                }
                            }
                            currentSuitsChangeListener(currentSuits, true)
                        } else {
                            "自选套餐须至少选购一个套餐商品".toast()
                        }
                    }
                }
            }
            // An sku change inside an item alters no local state here. It only reports a change
            // within the suit.
            holder.chooseSku = {
                currentSuitsChangeListener(currentSuits, true)
            }
            adapterDataList.add(holder)
        }
        // Replaces the whole list, so holders from a previously selected suit are dropped.
        adapter.setNewData(adapterDataList)
    }

    fun setData(
        suits: List<Suits>?, suitsId: Long?
    ) {
        this.suits = suits
        // A null or empty list hides the view and returns. currentSuits and the existing tags stay
        // as they were.
        if (suits?.size == 0 || suits == null) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        if (suitsId != null) {
            // If no suit has this id, currentSuits becomes null. The listener then receives null,
            // no tag is chosen and the list is emptied.
            currentSuits = suits.firstOrNull { it.suitsId == suitsId }
            currentSuitsChangeListener(currentSuits, false)
        } else {
            currentSuits = suits.getOrNull(0)
            currentSuitsChangeListener(currentSuits, false)
        }
        // Old tags are cleared so that repeated setData calls do not pile up duplicates.
        binding.flexboxLayout.removeAllViews()
        suits.forEach {
            val promoProductTagView = PromoProductTagView(binding.flexboxLayout.context)
            promoProductTagView.layoutParams = FlexboxLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = SizeUtils.dp2px(6f)
                marginEnd = SizeUtils.dp2px(6f)
                bottomMargin = SizeUtils.dp2px(6f)
            }
            promoProductTagView.stutis = it
            promoProductTagView.isChoose = it == currentSuits
            promoProductTagView.setOnClickListener {
                // Tapping the already selected tag does nothing, so the listener is not fired
                // again for the same suit.
                if (promoProductTagView.isChoose) return@setOnClickListener
                val stutis = promoProductTagView.stutis
                currentSuits = stutis
                ProductDetailDataReport.productPageClick(
                    "品项弹窗-套餐", "套餐名称-" + stutis?.suitsName
                )
                currentSuitsChangeListener(currentSuits, false)
                chooseSuits()
            }
            binding.flexboxLayout.addView(promoProductTagView)
        }
        // Syncs the tag states and fills the list for the suit picked above.
        chooseSuits()
    }
}
