/*
 * View holder for a search-result classification item that keeps the data binding attached to its
 * item view.
 */
package com.heytap.store.product.businessbase.adapter.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseViewHolder
import com.heytap.store.product.businessbase.databinding.PfProductSearchResultClassificationItemBinding

class SearchResultClassificationHolder(itemView: View) :
    BaseViewHolder(itemView) {
  /**
   * getBinding only returns an existing binding, so this is null unless the layout was inflated
   * through data binding.
   */
  val binding: PfProductSearchResultClassificationItemBinding? = DataBindingUtil.getBinding(itemView)
}
