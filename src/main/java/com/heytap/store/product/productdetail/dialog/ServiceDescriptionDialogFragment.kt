/*
 * Dialog listing service descriptions. An observer on the activity-scoped
 * ServiceDescriptionViewModel turns each entry of goodsDetailForm.vipSerForm.detailList into a
 * ServiceDescriptionViewHolder row in one adapter. A single red, rounded button closes the dialog.
 */
package com.heytap.store.product.productdetail.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.databinding.PfProductProductDetailDialogServiceDescriptionBinding
import com.heytap.store.product.productdetail.adapter.CommonAdapter
import com.heytap.store.product.productdetail.adapter.holder.ServiceDescriptionViewHolder
import com.heytap.store.product.productdetail.base.StoreBaseNearDialogFragment
import com.heytap.store.product.productdetail.data.ServiceDescriptionEntity
import com.heytap.store.product.productdetail.viewmodel.ServiceDescriptionViewModel
import com.heytap.store.sdk.R

class ServiceDescriptionDialogFragment :
    StoreBaseNearDialogFragment<ServiceDescriptionViewModel, PfProductProductDetailDialogServiceDescriptionBinding>() {

    val adapter = CommonAdapter()

    override fun afterInitView() {
        // Every emission clears the rows first. A null form or a null detail list therefore leaves
        // the list empty, and null titles or texts become empty strings.
        this.viewModel.goodsDetailForm.observe(this) {
            val skuForm = it?.vipSerForm
            var viewHolders: ArrayList<ServiceDescriptionViewHolder>? = null
            if (skuForm != null) {
                val detailList = skuForm.detailList
                if (detailList != null) {
                    // Sized to the detail list, so adding the rows never grows the array.
                    viewHolders = ArrayList<ServiceDescriptionViewHolder>(detailList.size)
                    for (detail in detailList) {
                        val viewHolder = ServiceDescriptionViewHolder()
                        viewHolder.entity.value = (ServiceDescriptionEntity(
                            detail.title ?: "",
                            detail.text ?: ""
                        ))
                        viewHolders.add(viewHolder)
                    }
                }
            }

            adapter.clear()
            if (viewHolders != null) {
                adapter.addAll(viewHolders)
            }
        }

        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = this@ServiceDescriptionDialogFragment.adapter
        }


        binding.apply {
            // 22dp corner radius. The width is set below: 280dp on pads, 220dp otherwise.
            tvAction.background = GradientDrawable().apply {
                setColor(Color.parseColor("#F34141"))
                cornerRadius = (1.0f * SizeUtils.dp2px(22f))
            }
            tvAction.setOnClickListener {
                dismiss()
            }
            val btn = tvAction.layoutParams as ConstraintLayout.LayoutParams
            if (DisplayUtil.isPad()) {
                btn.width = SizeUtils.dp2px(280)
            } else {
                btn.width = SizeUtils.dp2px(220)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_dialog_service_description
    }

    /**
     * Activity-scoped, so the goodsDetailForm value outlives a single dialog instance.
     */
    override fun createViewModel(): ServiceDescriptionViewModel {
        return getActivityScopeViewModel(ServiceDescriptionViewModel::class.java)
    }
}
