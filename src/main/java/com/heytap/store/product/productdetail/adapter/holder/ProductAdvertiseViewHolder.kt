/*
 * Shows a row-based grid of advertisement entries inside the product detail list. The `list` field
 * must be set before binding. Each bind rebuilds the grid from that field: entries from the
 * qualifying groups are flattened in order into one list, and each one is wrapped in its own item
 * holder.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.heytap.store.product.businessbase.data.pb.ProductDetailInfos
import com.heytap.store.product.businessbase.data.pb.ProductDetails
import com.heytap.store.product.databinding.PfProductProductDetailItemProductAdvertiseBinding
import com.heytap.store.product.productdetail.adapter.CommonAdapter
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.sdk.R

class ProductAdvertiseViewHolder : ViewHolderProxy {

    val adapter = CommonAdapter()

    var list: List<ProductDetails>? = null

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_product_advertise
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailItemProductAdvertiseBinding> {
            recyclerView.run {
                // A span count of 4 matches the four-entry groups, so each group fills exactly one
                // row. For example, groups of sizes 4, 3 and 4 produce 8 items in two rows. The
                // layout manager is replaced on every bind.
                layoutManager = GridLayoutManager(context, 4)
                adapter = this@ProductAdvertiseViewHolder.adapter
            }
            // The list is rebuilt from scratch on each bind. A null `list` gives an empty grid.
            val newList = mutableListOf<ProductDetailInfos>()
            // only groups with exactly four entries are shown
            list?.forEach {
                if (it.infos != null && it.infos.size == 4) {
                    newList.addAll(it.infos)
                }
            }

            this@ProductAdvertiseViewHolder.adapter.setNewData(
                newList.map {
                    ProductAdvertiseItemViewHolder(it)
                }
            )

        }
    }
}
