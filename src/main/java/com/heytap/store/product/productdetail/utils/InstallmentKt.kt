/*
 * Flattens a product's instalment data into the instalment dialog's row list. Each channel adds a
 * title row followed by its plan rows, so the order is title, plans, title, plans. A null form,
 * info or item list gives an empty list or adds no rows, and missing strings become "".
 */
package com.heytap.store.product.productdetail.utils

import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.adapter.holder.InstallmentItemViewHolder
import com.heytap.store.product.productdetail.adapter.holder.InstallmentTitleViewHolder

/**
 * The instalment dialog's rows: for each instalment channel of the product (payPeriodInfo) a title
 * row, then one row per plan.
 */
fun getInstallmentDialogFragmentHolder(form: GoodsDetailForm?): MutableList<ViewHolderProxy> {
    val rows = mutableListOf<ViewHolderProxy>()
    form?.payPeriodInfo?.payPeriodItem?.forEach { period ->
        rows.add(InstallmentTitleViewHolder().apply {
            // A null channel type keeps the holder's own default type instead of overwriting it.
            type = period.type ?: type
            typeDesc = period.typeDesc ?: ""
            tips = period.tips ?: ""
        })
        period.items?.forEach { item ->
            rows.add(InstallmentItemViewHolder().apply {
                title = item.title ?: ""
                desc = item.desc ?: ""
            })
        }
    }
    return rows
}
