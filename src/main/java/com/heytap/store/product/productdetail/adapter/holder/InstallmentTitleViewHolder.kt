/*
 * Binds the installment title row of a product-detail dialog. It sets the row's top margin from
 * its list position and routes clicks on both the title text and the skip arrow to one handler.
 * That handler opens the pay web page through the router's pay service, using the jumpUrl and sdk
 * fields. It does so only when type equals TYPE_HUANTAI and hasInstallmentEntry is 0, so callers
 * must fill these fields before binding.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.pay.IStorePayService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.databinding.PfProductProductDetailDialogInstallmentTitleBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.sdk.R

/**
 * 详情-分期标题
 */
class InstallmentTitleViewHolder : ViewHolderProxy {

    var typeDesc = ""
    var tips = ""
    var type = "huabei"
    var hasInstallmentEntry = 4 // 0 - 点击标题可跳转
    var displayText = ""
    var jumpUrl = ""
    var sdk = ""

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_dialog_installment_title
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailDialogInstallmentTitleBinding> {
            // The first row (position 0) gets no top margin; every later row gets 6dp.
            setItemHeight(titleLayout, position)
            titleContent.setOnClickListener { view ->
                setTitleOnclick(view)
            }
            ivSkip.setOnClickListener { view ->
                setTitleOnclick(view)
            }
        }
    }

    private fun setItemHeight(layout: ConstraintLayout, movePosition: Int) {
        val maginTop = if (movePosition == 0) {
            0f
        } else {
            6f
        }
        (layout.layoutParams as? RecyclerView.LayoutParams)?.apply {
            // The margin is changed only when the params are RecyclerView.LayoutParams; any other
            // params type leaves the view untouched.
            topMargin = SizeUtils.dp2px(maginTop)
            // Assigning the params back makes the view apply the new margin.
            layout.layoutParams = this
        }
    }

    /**
     * 跳转协议
     */
    private fun setTitleOnclick(view: View) {
        // Only type equal to TYPE_HUANTAI goes further, so the default "huabei" makes clicks do
        // nothing.
        if (type != TYPE_HUABE && type == TYPE_HUANTAI) {
            LogUtils.e("InstallmentTitleViewHolder", """
                                displayText = $displayText   
                                jumpUrl = $jumpUrl
                                sdk = $sdk
                            """.trimIndent())
            if (hasInstallmentEntry == 0) {
                // A context that is not an Activity drops the click.
                val activity = view.context as? Activity ?: return
                // If the router returns no pay service, the safe call skips the jump.
                HTAliasRouter.getInstance().getService(IStorePayService::class.java)?.startHeytapPayWeb(activity, jumpUrl, sdk)
            }
        }
    }
}
