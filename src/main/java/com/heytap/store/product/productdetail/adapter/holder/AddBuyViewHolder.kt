/*
 * Builds the add-on purchase section of a product detail page, keeping each add-on row's checkbox
 * in step with the shared set of selected indices on the bound AddBuyBean. On bind, the add-on
 * list is turned into one AddBuyItemViewHolder per entry. Each row starts checked if its index is
 * in the selection. A row with a lifecycleOwner then observes its own checked LiveData, so that
 * toggles add or remove its index. The nested list's CommonAdapter gets a fresh row list on every
 * bind.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding

import com.heytap.store.product.databinding.PfProductProductDetailItemAddBuyBinding
import com.heytap.store.product.productdetail.adapter.CommonAdapter
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.data.bean.AddBuyBean
import com.heytap.store.sdk.R

class AddBuyViewHolder : ViewHolderProxy {

    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_item_add_buy

    /**
     * Must be assigned before the first bind, since onBindViewHolder reads it without a check.
     */
    lateinit var entity:AddBuyBean

    val mAdapter = CommonAdapter()

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailItemAddBuyBinding> {
            recyclerView.adapter = mAdapter
            entity.additionGoodsInfo?.let {
                val list = it
                    .mapIndexed { index, additionGoodsInfo ->
                        AddBuyItemViewHolder().apply {
                            checked.value = entity.selectGoodsInfo.value?.contains(index) == true
                            this.info = additionGoodsInfo
                            // Rows without a lifecycleOwner show their initial state but never
                            // write toggles back to the selection.
                            lifecycleOwner?.let { owner ->
                                checked.observe(owner) { isChecked ->
                                    // 更新已选商品
                                    val isCheck = isChecked ?: false
                                    val selected = entity.selectGoodsInfo.value
                                    // The contains checks keep indices unique: unchecking row 1
                                    // with selection {0,1,2} gives {0,2}, and checking it again
                                    // gives {0,1,2}.
                                    if (!isCheck && selected?.contains(index) == true){
                                        selected?.remove(index)
                                    }else if (isChecked == true && selected?.contains(index) == false){
                                        selected?.add(index)
                                    }
                                    // Reassigning the value notifies selectGoodsInfo observers,
                                    // even though the collection was changed in place.
                                    entity.selectGoodsInfo.value = selected
                                }
                            }
                        }
                    }
                mAdapter.setNewData(list)
            }
        }

    }
}
