/*
 * Shows a ranking entry whose data lives in entity, a LiveData that starts with an empty
 * RankingBean. On bind it may attach exposure reporting, then sets a debounced click. The click
 * reads entity when it fires, so later value updates take effect without rebinding.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.data.bean.RankingBean
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.sdk.R

class RankingViewHolder : ViewHolderProxy {

    var entity = MutableLiveData<RankingBean>().apply { this.value = RankingBean() }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        entity.value?.isGone?.let {
            ProductDetailDataReport.attachExposure(holder.itemView, "榜单详情页", "0")
        }
        holder.itemView.noFastClickListener {
            // A null or empty link makes the tap do nothing, and no click report is sent.
            if(entity.value?.link.isNullOrEmpty()){
                return@noFastClickListener
            }
            navigation(entity.value?.link ?: "", it.context)
            ProductDetailDataReport.productPageClick(
                "热销排行榜",
                "",
                ""
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_item_ranking
}
