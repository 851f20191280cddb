/*
 * Shows a product's installment options as a list backed by the activity-shared
 * InstallmentViewModel. setGoodsDetailForm pushes data that rebuilds the adapter rows.
 * getHeyTapPayInfo loads pay-entry info, which then patches the "heytap" title row. Observers are
 * attached only when the content view is shown, and values set earlier still arrive because
 * LiveData replays the latest value to new observers.
 */
package com.heytap.store.product.productdetail.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.base.core.util.GsonUtils
import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm
import com.heytap.store.product.common.utils.isLoginAsync
import com.heytap.store.product.databinding.PfProductProductDetailDialogInstallmentBinding
import com.heytap.store.product.productdetail.adapter.CommonAdapter
import com.heytap.store.product.productdetail.adapter.holder.InstallmentTitleViewHolder
import com.heytap.store.product.productdetail.utils.getInstallmentDialogFragmentHolder
import com.heytap.store.product.productdetail.viewmodel.InstallmentViewModel
import com.heytap.store.sdk.R

class InstallmentFragment :
    StoreBaseFragment<InstallmentViewModel, PfProductProductDetailDialogInstallmentBinding>() {

    override val needLoadingView by lazy {
        false
    }

    var initialized = false

    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_dialog_installment

    /**
     * Runs once at the end of each afterInitView call. The default does nothing.
     */
    var initializedListener: () -> Unit = {}

    override fun createViewModel(): InstallmentViewModel =
        getActivityScopeViewModel(InstallmentViewModel::class.java)

    fun setGoodsDetailForm(goodsDetailForm: GoodsDetailForm) {
        viewModel.goodsDetailForm.value = goodsDetailForm
    }

    fun getHeyTapPayInfo() {
        // The fetch is issued from isLoginAsync's callback rather than called directly.
        isLoginAsync(false, {
            viewModel.getHeyTapPayInfo()
        })
    }

    private fun afterInitView() {
        binding?.let {
            val adapter = CommonAdapter()
            it.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
            it.recyclerView.adapter = adapter
            // The activity is the lifecycle owner here, so these updates follow the activity's
            // lifecycle rather than the fragment view's.
            viewModel.goodsDetailForm.observe(requireActivity()) {
                adapter.setNewData(getInstallmentDialogFragmentHolder(it))
            }
            // Each row is walked. Every title row is notified, but only rows of type "heytap" get
            // new values.
            viewModel.heyTapPayEntryInfo.observe(requireActivity()) {
                adapter.data.forEachIndexed { index, viewHolderProxy ->
                    viewHolderProxy.let { item ->
                        if (item is InstallmentTitleViewHolder) {
                            if (item.type == "heytap") {
                                // A missing detail or entry flag gives INVISIBLE, which keeps the
                                // row's space, rather than GONE.
                                item.hasInstallmentEntry =
                                    if (it?.detail?.hasInstallmentEntry == true) {
                                        View.VISIBLE
                                    } else {
                                        View.INVISIBLE
                                    }
                                item.displayText = it?.detail?.displayText.orEmpty()
                                item.jumpUrl = it?.detail?.jumpUrl.orEmpty()
                                // When sdk is null, the row keeps its previous sdk string.
                                it?.detail?.sdk?.let { sdk ->
                                    item.sdk = GsonUtils.toJsonString(sdk)
                                }
                            }
                            adapter.notifyItemChanged(index, null)
                        }
                    }
                }
            }
            // The listener runs before the flag is set, so it still sees initialized as false.
            initializedListener.invoke()
            initialized = true
        }
    }

    override fun showFragmentContentView() {
        super.showFragmentContentView()
        afterInitView()
    }
}
