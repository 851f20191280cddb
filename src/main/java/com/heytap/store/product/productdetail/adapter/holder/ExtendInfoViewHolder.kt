/*
 * Shows one promotional info strip for a product. On each bind the root FrameLayout is cleared and
 * hidden when entity is null. Otherwise it receives a single view chosen by entity.type: 0 for
 * crowdfunding, 1 for group buy and 2 for presale. Each bind helper builds its widget, passes it
 * the matching sub-object when present, and adds it at full width with a fixed height.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.ViewDataBinding

import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.data.ProductExtendInfoEntity
import com.heytap.store.product.productdetail.widget.CrowFundingExtendInfoView
import com.heytap.store.product.productdetail.widget.GroupBuyExtendInfoView
import com.heytap.store.product.productdetail.widget.PreSellExtendInfoView
import com.heytap.store.sdk.R

/**
 * 拓展单品信息
 */
class ExtendInfoViewHolder : ViewHolderProxy {

    var entity : ProductExtendInfoEntity? = null

    private fun bindCrowFundingExtendInfo(vg: FrameLayout) {
        val view = CrowFundingExtendInfoView(vg.context)
        entity?.crowFundingExtendInfo?.let {
            view.setData(it)
        }
        // Height is 51 dp converted with the system display density, e.g. 153 px at density 3.0;
        // the widget is added even when its data is null.
        vg.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (51 * Resources.getSystem().displayMetrics.density).toInt()))
    }

    private fun bindGroupBuyExtendInfo(vg: FrameLayout) {
        val view = GroupBuyExtendInfoView(vg.context)
        entity?.groupBuyExtendInfo?.let {
            view.setData(it)
        }
        vg.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (32 * Resources.getSystem().displayMetrics.density).toInt()))
    }

    private fun bindPreSellExtendInfo(vg: FrameLayout) {
        val view = PreSellExtendInfoView(vg.context)
        entity?.preSellExtendInfo?.let {
            view.setData(it)
        }
        vg.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (54 * Resources.getSystem().displayMetrics.density).toInt()))
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        val vg = holder.binding.root as? FrameLayout ?: return
        // Clearing first keeps a recycled container from stacking views left by earlier binds.
        vg.removeAllViews()
        if (entity == null) {
            vg.visibility = View.GONE
            return
        }
        vg.visibility = View.VISIBLE

        // Any other type leaves the container visible but empty.
        when(entity?.type) {
            0 -> bindCrowFundingExtendInfo(vg)
            1 -> bindGroupBuyExtendInfo(vg)
            2 -> bindPreSellExtendInfo(vg)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_extend_info
    }
}
