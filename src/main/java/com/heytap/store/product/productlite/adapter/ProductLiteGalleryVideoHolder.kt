/*
 * Holder for a video page that forwards its content and the player manager to its
 * ProductLiteVideoCard item view.
 */
package com.heytap.store.product.productlite.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.product.businessbase.data.newdata.ResourceForm
import com.heytap.store.product.productlite.util.ProductLitePlayerManager
import com.heytap.store.product.productlite.widget.ProductLiteVideoCard

class ProductLiteGalleryVideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The safe cast makes this a no-op when the item view is not a ProductLiteVideoCard.
     */
    fun setContent(resourceForm: ResourceForm, state: ProductLiteListAdapter.ItemState){
        (itemView as? ProductLiteVideoCard)?.setContent(resourceForm,state)
    }

    /**
     * Called on each bind once the adapter has a player manager; the same safe-cast rule applies.
     */
    fun setPlayManger(manager: ProductLitePlayerManager){
        (itemView as? ProductLiteVideoCard)?.setPlayManager(manager)
    }
}
