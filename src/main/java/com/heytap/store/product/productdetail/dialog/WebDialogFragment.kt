/*
 * Shows a web page inside a dialog whose height is capped relative to the screen. The url assigned
 * before the dialog is shown is passed in the arguments of a ChangeNewFragment, which is added
 * into the frl container. The back icon and the close icon both simply dismiss the dialog.
 */
package com.heytap.store.product.productdetail.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.platform.tools.FragmentUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.databinding.PfProductProductDetailDialogWebBinding
import com.heytap.store.product.productdetail.base.StoreBaseNearDialogFragment
import com.heytap.store.product.productdetail.fragment.ChangeNewFragment
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.viewmodel.WebDialogViewModel
import com.heytap.store.sdk.R

class WebDialogFragment :
    StoreBaseNearDialogFragment<WebDialogViewModel, PfProductProductDetailDialogWebBinding>() {

    /**
     * Read only in afterInitView, so it must be assigned before the view is created; if left
     * empty, an empty url is passed on.
     */
    var url = ""

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_dialog_web
    }

    /**
     * Screens taller than 740dp get a fixed 700dp; shorter ones lose 40dp, e.g. a 700dp screen
     * gives 660dp.
     */
    override fun getHeight(): Int {
        val screenHeight = DisplayUtil.getScreenHeight(context)
        return if (screenHeight > SizeUtils.dp2px(740)) {
            SizeUtils.dp2px(700)
        } else {
            screenHeight - SizeUtils.dp2px(40)
        }
    }

    override fun createViewModel() = getActivityScopeViewModel(WebDialogViewModel::class.java)

    override fun afterInitView() {
        binding.ivWebBack.noFastClickListener {
            dismiss()
        }
        binding.ivWebClose.noFastClickListener {
            dismiss()
        }
        // Added through the child fragment manager, so the page fragment is removed together with
        // the dialog.
        val newFragment: Fragment = ChangeNewFragment()
        val bundle = Bundle()
        bundle.putString("url", url)
        newFragment.arguments = bundle
        FragmentUtils.add(childFragmentManager, newFragment, R.id.frl)
    }

}
